package com.facebook.react;

import android.app.Application;

import com.facebook.react.fabric.ComponentFactory;

import java.util.List;

/** Stand-in for React Native's host (ReactNativeHost): the app's settings, from which it makes the instance manager. */
public abstract class u_2 {
  private final Application application;
  private r_2 reactInstanceManager;

  protected u_2(Application application) {
    this.application = application;
  }

  /** The JavaScript module the bundle starts from. */
  protected abstract String f();

  /** The packages whose native modules JavaScript can call. */
  protected abstract List<v_2> h();

  /** Whether developer support is on. */
  public abstract boolean o();

  /** The turbo-module delegate builder, read only when the new architecture is on. */
  protected y_2.a_2 getReactPackageTurboModuleManagerDelegateBuilder() {
    return null;
  }

  /** Registers the Fabric components, called only when the new architecture is on. */
  protected void registerComponents(ComponentFactory componentFactory) {
  }

  public r_2 i() {
    if (reactInstanceManager == null) {
      reactInstanceManager = new r_2(application, this);
    }
    return reactInstanceManager;
  }
}
