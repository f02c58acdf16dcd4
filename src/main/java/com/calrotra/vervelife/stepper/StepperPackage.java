/*
 * Gives React Native a package of one native module, a StepperModule built on the context the
 * instance manager passes in.
 */
package com.calrotra.vervelife.stepper;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.v_2;

import java.util.Arrays;
import java.util.List;

/**
 * Registers the Stepper module with React Native.
 */
public class StepperPackage implements v_2 {
    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        return Arrays.asList(new StepperModule(reactContext));
    }
}
