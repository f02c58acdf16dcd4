package com.facebook.react.bridge;

/** Stand-in for React Native's native module interface: a module JavaScript calls by its name. */
public interface NativeModule {
  String getName();
}
