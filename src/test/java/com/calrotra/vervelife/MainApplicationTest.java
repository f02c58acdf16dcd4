/*
 * Checks under Robolectric that the app starts React Native in the old architecture with only the
 * Stepper module, and how receivers are registered under two target SDKs.
 */
package com.calrotra.vervelife;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.ViewGroup;

import com.facebook.react.config.ReactFeatureFlags;
import com.facebook.react.z_2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainApplicationTest {
  private final MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();

  @Test
  public void startRunsVerveLifeWithTheStepperModuleAndNoFabric() {
    z_2 root = (z_2) ((ViewGroup) Robolectric.setupActivity(MainActivity.class).findViewById(android.R.id.content)).getChildAt(0);
    assertEquals("VerveLife", root.getJSModuleName());
    // Fabric, concurrent root, developer support and turbo modules must all be off.
    assertFalse(root.isFabric() || root.isConcurrentRoot() || app.a().o() || ReactFeatureFlags.useTurboModules);
    // The host creates its instance manager once and caches it, so the root view must use that
    // same one.
    assertSame(app.a().i(), root.getReactInstanceManager());
    assertEquals("index", root.getReactInstanceManager().getJSMainModuleName());
    // Copied into a list because the instance manager keeps its modules in insertion order.
    assertEquals(List.of("Stepper"), List.copyOf(root.getReactInstanceManager().getNativeModules().keySet()));
  }

  @Test
  public void receiversAreNotExportedWhenTargeting34() {
    BroadcastReceiver receiver = new BroadcastReceiver() {
      @Override
      public void onReceive(Context context, Intent intent) {
      }
    };
    app.registerReceiver(receiver, new IntentFilter("a"));
    // Lowers the target SDK for the second registration only; the first ran under the manifest's
    // value and must yield RECEIVER_NOT_EXPORTED.
    app.getApplicationInfo().targetSdkVersion = 33;
    app.registerReceiver(receiver, new IntentFilter("b"));
    assertEquals(Context.RECEIVER_NOT_EXPORTED, shadowOf(app).getRegisteredReceivers().get(0).flags);
    assertEquals(0, shadowOf(app).getRegisteredReceivers().get(1).flags);
  }
}
