package com.facebook.react;

import android.content.Context;

/** Stand-in for React Native's activity delegate: starts the component in a root view with the app's instance manager. */
public class m_2 {
  private final l_2 activity;
  private final String mainComponentName;

  public m_2(l_2 activity, String mainComponentName) {
    this.activity = activity;
    this.mainComponentName = mainComponentName;
  }

  protected z_2 d() {
    return new z_2(e());
  }

  protected Context e() {
    return activity;
  }

  protected boolean k() {
    return false;
  }

  z_2 loadApp() {
    z_2 rootView = d();
    rootView.startReactApplication(((o_2) activity.getApplication()).a().i(), mainComponentName, k());
    return rootView;
  }
}
