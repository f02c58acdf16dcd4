package com.facebook.react.bridge;

import android.content.Context;

/** Stand-in for React Native's application context, handed to each native module. */
public class ReactApplicationContext extends ReactContext {
  public ReactApplicationContext(Context context) {
    super(context.getApplicationContext());
  }
}
