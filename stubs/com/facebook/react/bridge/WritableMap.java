package com.facebook.react.bridge;

import java.util.TreeMap;

/** Stand-in for React Native's map handed to JavaScript: here a plain map, sorted by key. */
public class WritableMap extends TreeMap<String, Object> {
}
