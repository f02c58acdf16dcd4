package com.facebook.react;

import java.util.ArrayList;

/**
 * The autolinked package list. No autolinked package is held in this project, so each list starts empty and the app
 * appends its own packages to it.
 */
public class h_2 {
  public h_2(u_2 reactNativeHost) {
  }

  public ArrayList<v_2> a() {
    return new ArrayList<>();
  }
}
