package com.facebook.react.bridge;

import android.os.Bundle;

/** Stand-in for React Native's Arguments: makes the maps handed to JavaScript. */
public class Arguments {
  public static WritableMap createMap() {
    return new WritableMap();
  }

  public static WritableMap fromBundle(Bundle bundle) {
    WritableMap map = createMap();
    for (String key : bundle.keySet()) {
      map.put(key, bundle.get(key));
    }
    return map;
  }
}
