package io.invertase.firebase.notifications;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.v_2;

import java.util.Collections;
import java.util.List;

/** Stand-in for RNFirebase's notifications package: Firebase's push messaging is not rebuilt here, so it has no module. */
public class RNFirebaseNotificationsPackage implements v_2 {
  @Override
  public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
    return Collections.emptyList();
  }
}
