package com.facebook.react;

import android.app.Application;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.config.ReactFeatureFlags;
import com.facebook.react.fabric.ComponentFactory;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for React Native's instance manager (ReactInstanceManager), whose real one runs JavaScript: it builds the
 * packages' native modules, found by name, and keeps each headless task that would reach JavaScript.
 */
public class r_2 {
  private final String jsMainModuleName;
  private final Map<String, NativeModule> nativeModules = new LinkedHashMap<>();
  private final List<t6.a_2> headlessTasks = new ArrayList<>();

  /**
   * Builds every native module at once in the constructor, whereas React Native builds them only
   * when it creates the React context.
   */
  r_2(Application application, u_2 host) {
    ReactApplicationContext reactContext = new ReactApplicationContext(application);
    jsMainModuleName = host.f();
    List<v_2> packages = host.h();
    for (v_2 reactPackage : packages) {
      for (NativeModule module : reactPackage.createNativeModules(reactContext)) {
        nativeModules.put(module.getName(), module);
      }
    }
    if (ReactFeatureFlags.useTurboModules) {
      host.getReactPackageTurboModuleManagerDelegateBuilder().b(reactContext, packages);
      host.registerComponents(new ComponentFactory());
    }
  }

  public String getJSMainModuleName() {
    return jsMainModuleName;
  }

  public Map<String, NativeModule> getNativeModules() {
    return nativeModules;
  }

  void startHeadlessTask(t6.a_2 taskConfig) {
    headlessTasks.add(taskConfig);
  }

  public List<t6.a_2> getHeadlessTasks() {
    return headlessTasks;
  }
}
