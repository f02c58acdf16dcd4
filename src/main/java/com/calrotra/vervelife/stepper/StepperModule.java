/*
 * React bridge module named "Stepper" that starts and stops StepListenerService, returns stored
 * daily records and saves the user's height and weight. It works through the same "SETTINGS"
 * preferences that the service reads every 5 seconds and writes on each report.
 */
package com.calrotra.vervelife.stepper;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

public class StepperModule extends ReactContextBaseJavaModule {
    private static final String PREFERENCES_NAME = "SETTINGS";
    public static final String REACT_CLASS = "Stepper";
    /**
     * Static, so the most recently constructed module's context replaces any earlier one.
     */
    private static ReactApplicationContext reactContext;
    private Intent service;
    private SharedPreferences preferences;

    StepperModule(ReactApplicationContext context) {
        super(context);

        reactContext = context;
        this.preferences = reactContext.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        // One intent is built here and reused, so startService and stopService target the same
        // service class.
        this.service = new Intent(this.reactContext, StepListenerService.class);
    }


    @Override
    public String getName() {
        return REACT_CLASS;
    }

    @ReactMethod
    public void startService(){
        this.reactContext.startService(this.service);
        // Each call also enqueues a new one-time StepWorker request.
        WorkManager.getInstance(this.reactContext).enqueue(OneTimeWorkRequest.from(StepWorker.class));
    }

    @ReactMethod
    public void stopService() {
        this.reactContext.stopService(this.service);
    }

    @ReactMethod
    public void getDataByDate(String date, Callback callback) {
        // Keys are dates in the yyyy-MM-dd form that StepListenerService.storeToday writes. A date
        // with no record returns this all-zero walking record.
        String data = this.preferences.getString(date, "{\"activeTime\":0,\"calories\":0.0,\"distance\":0,\"steps\":0,\"type\":\"walking\"}");
        callback.invoke(data);
    }

    @ReactMethod
    public void setWeight(Float weight){
        SharedPreferences.Editor editor = this.preferences.edit();
        // StepListenerService reads this key on its next poll. apply saves asynchronously.
        editor.putFloat("user_weight",weight);
        editor.apply();

        Log.d("WEIGHT",weight.toString());
    }

    @ReactMethod
    public void setHeight(Float height){
        SharedPreferences.Editor editor = this.preferences.edit();
        // Read as user_height by the service's poll, like weight.
        editor.putFloat("user_height",height);
        editor.apply();

      Log.d("HEIGHT",height.toString());
    }
}
