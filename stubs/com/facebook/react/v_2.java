package com.facebook.react;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;

import java.util.List;

/** Stand-in for React Native's package (ReactPackage): a group of native modules. */
public interface v_2 {
  List<NativeModule> createNativeModules(ReactApplicationContext reactContext);
}
