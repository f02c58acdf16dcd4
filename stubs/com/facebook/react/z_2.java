package com.facebook.react;

import android.content.Context;
import android.widget.FrameLayout;

/** Stand-in for React Native's root view (ReactRootView): no JavaScript renders here, so it keeps what it runs. */
public class z_2 extends FrameLayout {
  private boolean fabric;
  private r_2 reactInstanceManager;
  private String jsModuleName;
  private boolean concurrentRoot;

  public z_2(Context context) {
    super(context);
  }

  public void setIsFabric(boolean fabric) {
    this.fabric = fabric;
  }

  /**
   * Only stores its arguments in this stub, unlike React Native's ReactRootView, which also starts
   * the JavaScript app.
   */
  public void startReactApplication(r_2 reactInstanceManager, String moduleName, boolean concurrentRoot) {
    this.reactInstanceManager = reactInstanceManager;
    this.jsModuleName = moduleName;
    this.concurrentRoot = concurrentRoot;
  }

  public boolean isFabric() {
    return fabric;
  }

  public r_2 getReactInstanceManager() {
    return reactInstanceManager;
  }

  public String getJSModuleName() {
    return jsModuleName;
  }

  public boolean isConcurrentRoot() {
    return concurrentRoot;
  }
}
