/*
 * Application class that owns the app's u_2 instance: an anonymous subclass returning "index" from
 * f, false from o, and from h the list built by h_2 plus Firebase messaging, Firebase
 * notifications and StepperPackage. onCreate sets ReactFeatureFlags.useTurboModules to false and
 * then calls SoLoader.l. registerReceiver is overridden so that runtime receivers are registered
 * as not exported on Android 14 and up.
 */
package com.calrotra.vervelife;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.facebook.react.config.ReactFeatureFlags;
import com.facebook.react.h_2;
import com.facebook.react.o_2;
import com.facebook.react.r_2;
import com.facebook.react.u_2;
import com.facebook.react.v_2;
import com.facebook.soloader.SoLoader;
import com.calrotra.vervelife.stepper.StepperPackage;

import io.invertase.firebase.messaging.RNFirebaseMessagingPackage;
import io.invertase.firebase.notifications.RNFirebaseNotificationsPackage;

import java.util.List;

public class MainApplication extends Application implements o_2{

    private final u_2 reactNativeHost = new u_2(this){
      protected String f(){
        return "index";
      }
      protected List<v_2> h(){
          // The three packages are appended in this order after the list h_2 returns, so that list
          // has to accept add calls.
          List<v_2> packages = new h_2(this).a();
          packages.add(new RNFirebaseMessagingPackage());
          packages.add(new RNFirebaseNotificationsPackage());
          packages.add(new StepperPackage());
          return packages;
      }
      public boolean o(){
          return false;
      }
    };

    private final u_2 secondaryReactNativeHost = new hb.a_2(this);

    public u_2 a() {
        return reactNativeHost;
    }

    public void onCreate(){
      super.onCreate();
      ReactFeatureFlags.useTurboModules = false;
      SoLoader.l(this, false);
      initializeDebugTools(this, a().i());
    }
  private static void initializeDebugTools(Context context, r_2 reactHost) {}


  public Intent registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
    // Android 14 requires an explicit export flag for runtime-registered receivers
    if (Build.VERSION.SDK_INT >= 34 && getApplicationInfo().targetSdkVersion >= 34) {
      // With this flag receivers registered through this context get broadcasts from this app and
      // the system only.
      return super.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
    } else {
      // Both the device and the target SDK must be 34 or higher for the flagged call. For example,
      // an app targeting 33 on an Android 14 device takes this two-argument path.
      return super.registerReceiver(receiver, filter);
    }
  }
}
