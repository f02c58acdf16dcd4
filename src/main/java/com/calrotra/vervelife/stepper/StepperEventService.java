/*
 * Receives the bundles that StepListenerService.reportSteps sends: it turns the intent's extras
 * into a map, or an empty map when there are none, and passes that with "Stepper", 5000 and true
 * to t6.a_2.
 */
package com.calrotra.vervelife.stepper;

import android.content.Intent;
import android.os.Bundle;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.c_2;

public class StepperEventService extends c_2 {
  protected t6.a_2 getTaskConfig(Intent intent) {
    Bundle extras = intent.getExtras();
    return new t6.a_2(
            "Stepper",
            extras != null ? Arguments.fromBundle(extras) : Arguments.createMap(),
            5000,
            true
    );
  }
}
