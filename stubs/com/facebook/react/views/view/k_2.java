package com.facebook.react.views.view;

import android.content.Context;
import android.view.ViewGroup;

/**
 * Stand-in for React Native's view group (ReactViewGroup). JavaScript's layout places its children, so it places
 * none itself.
 */
public class k_2 extends ViewGroup {
  public k_2(Context context) {
    super(context);
  }

  @Override
  protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
  }
}
