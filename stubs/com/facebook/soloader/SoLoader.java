package com.facebook.soloader;

import android.content.Context;

/** Stand-in for SoLoader, React Native's native library loader: no native library exists off-device, so it loads none. */
public class SoLoader {
  public static void l(Context context, boolean nativeExopackage) {
  }

  public static boolean p(String shortName) {
    return false;
  }
}
