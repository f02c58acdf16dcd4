/*
 * Subclass of y_2 whose native initHybrid and canCreateTurboModule are implemented outside Java.
 * maybeLoadOtherSoLibraries calls SoLoader.p with "vervelife_appmodules" at most once per process.
 * DelegateFactory creates these delegates from a context and a package list.
 */
package com.calrotra.vervelife.newarchitecture.modules;

import com.facebook.jni.HybridData;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.v_2;
import com.facebook.react.y_2;
import com.facebook.soloader.SoLoader;

import java.util.List;

public class MainApplicationTurboModuleManagerDelegate extends y_2{
  /**
   * Shared by all instances and written only inside the synchronized method. volatile makes the
   * write visible to every thread.
   */
  private static volatile boolean sIsSoLibraryLoaded;

  protected MainApplicationTurboModuleManagerDelegate(ReactApplicationContext context,
                                                      List<v_2> packages){
    super(context, packages);
  }

  protected native HybridData initHybrid();
  native boolean canCreateTurboModule(String s);

  protected synchronized void maybeLoadOtherSoLibraries(){
    // The flag is set only after SoLoader.p returns, so if that call throws, a later call tries
    // again.
    if (!sIsSoLibraryLoaded){
      SoLoader.p("vervelife_appmodules");
      sIsSoLibraryLoaded = true;
    }
  }

  /**
   * Its b method passes the context and package list straight to the protected constructor.
   */
  public static class DelegateFactory extends y_2.a_2{
    protected MainApplicationTurboModuleManagerDelegate b(
            ReactApplicationContext reactApplicationContext,
            List<v_2> list
            ){
      return new MainApplicationTurboModuleManagerDelegate(reactApplicationContext, list);
    }
  }
}
