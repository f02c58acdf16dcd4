package com.facebook.react.bridge;

/** Stand-in for React Native's callback: a JavaScript function that a native module answers through. */
public interface Callback {
  void invoke(Object... args);
}
