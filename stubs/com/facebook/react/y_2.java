package com.facebook.react;

import com.facebook.jni.HybridData;
import com.facebook.react.bridge.ReactApplicationContext;

import java.util.List;

/** Stand-in for React Native's turbo-module delegate (new architecture), whose native half loads only on a device. */
public abstract class y_2 {
  private final HybridData mHybridData;

  protected y_2(ReactApplicationContext reactApplicationContext, List<v_2> packages) {
    maybeLoadOtherSoLibraries();
    mHybridData = initHybrid();
  }

  protected abstract HybridData initHybrid();

  protected synchronized void maybeLoadOtherSoLibraries() {
  }

  public abstract static class a_2 {
    protected abstract y_2 b(ReactApplicationContext reactApplicationContext, List<v_2> packages);
  }
}
