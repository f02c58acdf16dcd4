package com.facebook.react.bridge;

/** Stand-in for React Native's base of the native modules that hold the app's context. */
public abstract class ReactContextBaseJavaModule implements NativeModule {
  public ReactContextBaseJavaModule(ReactApplicationContext reactContext) {
  }
}
