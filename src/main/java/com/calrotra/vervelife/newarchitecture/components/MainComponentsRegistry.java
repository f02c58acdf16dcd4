/*
 * Wraps a native object built from a ComponentFactory. register is the only way to create one,
 * because the constructor is private; it passes the factory to the native initHybrid and keeps the
 * HybridData that comes back. A static block calls SoLoader.p with "fabricjni" when the class is
 * initialized.
 */
package com.calrotra.vervelife.newarchitecture.components;

import com.facebook.jni.HybridData;
import com.facebook.react.fabric.ComponentFactory;
import com.facebook.soloader.SoLoader;

import m6.a_2;

@a_2
public class MainComponentsRegistry {
  static {
    SoLoader.p("fabricjni");
  }

  @a_2 private final HybridData mHybridData;
  @a_2 private native HybridData initHybrid(ComponentFactory componentFactory);

  @a_2
  private MainComponentsRegistry(ComponentFactory componentFactory) {
    mHybridData = initHybrid(componentFactory);
  }

  @a_2
  public static MainComponentsRegistry register(ComponentFactory componentFactory) {
    return new MainComponentsRegistry(componentFactory);
  }
}
