package com.facebook.react;

import android.app.Application;

import com.facebook.react.fabric.ComponentFactory;

import java.util.List;

/** Stand-in for React Native's host (ReactNativeHost): the app's settings and its instance manager. */
public abstract class u_2 {
  private final Application application;
  private r_2 reactInstanceManager;

  protected u_2(Application application) {
    this.application = application;
  }

  /** The JavaScript module the bundle starts from. */
  protected abstract String f();

  /** The packages. */
  protected abstract List<v_2> h();

  /** Whether developer support is on. */
  public abstract boolean o();

  /** The new architecture's turbo-module delegate builder and Fabric components, read only when it is on. */
  protected y_2.a_2 getReactPackageTurboModuleManagerDelegateBuilder() {
    return null;
  }

  protected void registerComponents(ComponentFactory componentFactory) {
  }

  public r_2 i() {
    if (reactInstanceManager == null) {
      reactInstanceManager = new r_2(application, this);
    }
    return reactInstanceManager;
  }
}
