/*
 * Foreground service that counts steps from the step-counter sensor, starting from the first
 * reading it sees, and reports every change in the daily count. onStartCommand registers the
 * sensor listener, starts a poll that repeats every 5 seconds on the handler, and shows an ongoing
 * notification. Sensor events and polls both run checkDayRollover. Each changed count goes through
 * reportSteps, which starts StepperEventService with a bundle and then saves the day's record to
 * the SETTINGS preferences through storeToday.
 */
package com.calrotra.vervelife.stepper;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.facebook.react.c_2;
import com.calrotra.vervelife.MainActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class StepListenerService extends Service implements SensorEventListener {
    private SensorManager sensorManager;
    private Sensor sensor;
    /**
     * Steps counted since baseSteps was fixed. resetSteps sets it back to 0 at start and on each
     * new day.
     */
    private Integer steps = 0;
    /**
     * Today's count as last sent. Because it starts at 0, a count of 0 is not sent until some
     * other value has been sent first.
     */
    private Integer lastReportedSteps = 0;

    /**
     * Null until the first pollTask run assigns it, and loadUserMetrics reads it, so the order of
     * those two steps matters.
     */
    private SharedPreferences preferences;

  private List<Long> stepTimestamps = new ArrayList<>();
  /**
   * Both stay 0 until the preferences hold values, and while they are 0, storeToday writes 0 for
   * distance and calories.
   */
  private Float userHeight = 0.0F, userWeight = 0.0F;
  /**
   * Raw counter value that steps is measured from. A reading below 1 leaves it unset, so the next
   * event sets it.
   */
  private int baseSteps = 0;
  private long lastUpdateTime = 0;

  // create the notification channel on Android 8.0 (API 26) and above
  private void createNotificationChannel() {
    // Channels exist only from API 26. Creating a channel with an id that already exists does not
    // add a second one, so calling this on each onStartCommand is harmless.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      CharSequence name = "STEPPER";
      String description = "CHANNEL DESCRIPTION";
      int importance = NotificationManager.IMPORTANCE_DEFAULT;
      NotificationChannel channel = new NotificationChannel("STEPPER", name, importance);
      channel.setDescription(description);
      NotificationManager notificationManager = getSystemService(NotificationManager.class);
      notificationManager.createNotificationChannel(channel);
    }
  }

  /**
   * Count held at the last rollover. It is sent as prevDaySteps and subtracted by getTodaySteps.
   */
  Integer stepsAtDayStart = 0;
  /**
   * Marks when counting for the current day began. It is set in onStartCommand and on each
   * rollover, and checkDayRollover compares its day of year.
   */
  long dayStartMillis = 0;

  /**
   * True only from a rollover until the next check that finds the same day. It travels in the
   * report bundle as shouldRestart.
   */
  boolean shouldRestart = false;

  private void resetSteps() {
    this.stepTimestamps.clear();
    this.steps = 0;
  }

  private void checkDayRollover() {
    Calendar calendar = Calendar.getInstance();

    int currentDay = calendar.get(Calendar.DAY_OF_YEAR);
    calendar.setTimeInMillis(dayStartMillis);
    // Only the day of year is compared. For example, a start on day 45 at 23:59 and a check on day
    // 46 at 00:01 count as a new day.
    int startDay = calendar.get(Calendar.DAY_OF_YEAR);

    if (currentDay != startDay) { // it's a new day
      // The order matters. The total is saved before resetSteps zeroes steps, and reportSteps runs
      // last so its bundle carries that total with shouldRestart true. Today's count is then 0, so
      // the report is sent only if lastReportedSteps is not already 0.
      stepsAtDayStart = steps; // save previous day's final steps
      resetSteps();
      dayStartMillis = System.currentTimeMillis();
      shouldRestart = true;
      reportSteps();
    } else {
      shouldRestart = false;
    }
  }

  public void loadUserMetrics() {
    // The day check runs first, so a poll also catches midnight when no sensor events arrive.
    checkDayRollover();

    // Missing keys read as 0.
    Float height = preferences.getFloat("user_height",0);
    Float weight = preferences.getFloat("user_weight",0);

    if(!weight.equals(userWeight)) {
      this.userWeight = weight;
    }
    if(!height.equals(userHeight)) {
      this.userHeight = height;
    }
  }

  public Integer getTodaySteps() {
    Integer todaySteps = steps - stepsAtDayStart;
    // Clamped at 0. For example, steps 0 just after a rollover with stepsAtDayStart 850 gives
    // -850, which is returned as 0.
    return (todaySteps < 0) ? 0 : todaySteps;
  }

  public void reportSteps() {
    // Nothing is sent when today's count equals the last one sent, so repeated polls or events
    // without a change start nothing.
    if(!lastReportedSteps.equals(getTodaySteps())) {
      Intent intent = new Intent(getApplicationContext(), StepperEventService.class);

      // You can pass any extra values (e.g. steps, timestamp)
      Bundle bundle = new Bundle();
      bundle.putInt("steps", getTodaySteps());
      bundle.putInt("prevDaySteps", stepsAtDayStart);
      // Uses 0.57 per step. For example, 1000 steps give 570.0.
      bundle.putDouble("activeTime", getTodaySteps() * 0.57);

      bundle.putBoolean("shouldRestart", shouldRestart);
      intent.putExtras(bundle);

      getApplicationContext().startService(intent);
      // Updated only after the service start returns, and before the record is stored.
      lastReportedSteps = getTodaySteps();
      storeToday(bundle);
    }
  }

  /**
   * Stores today's record under today's date (yyyy-MM-dd) in the form StepperModule.getDataByDate returns: activeTime
   * in seconds as reported, distance in metres from the height in cm (a stride of 0.415 x height), calories in kcal
   * from the weight in kg over the active time (3.5 MET).
   */
  private void storeToday(Bundle report) {
    int todaySteps = report.getInt("steps");
    double activeTime = report.getDouble("activeTime");
    // Locale.US keeps a dot as the decimal separator, so the text stays valid JSON in any device
    // locale. Example: 1000 steps, weight 70 and height 170 give activeTime 570.0, calories
    // 3.5*70*570/3600 ≈ 38.79 and distance 1000*0.415*170/100 = 705.5.
    String data = String.format(Locale.US, "{\"activeTime\":%s,\"calories\":%s,\"distance\":%s,\"steps\":%d,\"type\":\"walking\"}",
            activeTime, 3.5 * userWeight * activeTime / 3600, todaySteps * 0.415 * userHeight / 100, todaySteps);
    // The date key comes from the current time, and each report overwrites it, so the stored
    // record holds that day's latest count. apply writes asynchronously.
    getSharedPreferences("SETTINGS", Context.MODE_PRIVATE).edit()
            .putString(new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date()), data).apply();
  }


  /**
   * Built along with the service object, so it uses that thread's looper, which for a service is
   * the main thread.
   */
  Handler handler = new Handler();
  Runnable pollTask = new Runnable() {
    @Override
    public void run() {
      Context context =  getApplicationContext();
      // The preferences are fetched before loadUserMetrics, which reads this field.
      StepListenerService.this.preferences = context.getSharedPreferences("SETTINGS", Context.MODE_PRIVATE);
      loadUserMetrics();
      c_2.acquireWakeLockNow(context);
      // Reposting after the work keeps the poll running every 5 seconds after each run ends, until
      // onDestroy removes the callback.
      handler.postDelayed(this, 5000); // Run again after 5 seconds
    }
  };


    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind, so the service runs only through startService.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After unregistering, the sensor no longer calls back into this destroyed service.
        sensorManager.unregisterListener(this);
        // Stop polling when service is destroyed
        handler.removeCallbacks(pollTask);
    }

  @Override
  public void onSensorChanged(SensorEvent event) {
    // The day check runs before the new reading is used, so a midnight crossing resets first.
    checkDayRollover();
    // TYPE_STEP_COUNTER reports a running total since the device booted, as a float in values[0].
    if (event.sensor.getType() == Sensor.TYPE_STEP_COUNTER) {
      // Example: a first event of 5230 sets baseSteps to 5230 and yields 0, which equals the
      // freshly reset steps, so the method returns. A later event of 5242 sets steps to 12 and
      // sends a report.
      if(baseSteps < 1) {
        baseSteps = (int) event.values[0];
      }
      if((int) event.values[0] - baseSteps == steps) {
        return;
      }
      steps = ((int) event.values[0] - baseSteps);
      stepTimestamps.add(event.timestamp);
      reportSteps();
    }
  }

  @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

      // Starting the day now makes the first rollover check compare against today.
      dayStartMillis = System.currentTimeMillis();

        // Posted to the main-thread handler, so the first poll runs after onStartCommand returns.
        handler.post(pollTask);
      resetSteps();

        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        sensor = sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER);
        // Devices without a step counter get no sensor events, but the poll and the notification
        // still run.
        if (sensorManager != null && sensor != null) {
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL);
        }

        // On API 26 and up, the channel has to exist before a notification on "STEPPER" can be
        // shown.
        createNotificationChannel();

        Intent notificationIntent = new Intent(this, MainActivity.class);
        int flag = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE;

        // Tapping the notification opens MainActivity. FLAG_UPDATE_CURRENT replaces the extras of
        // an existing pending intent with request code 0.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, notificationIntent, flag);

        Notification notification = new NotificationCompat.Builder(this, "STEPPER")
                .setContentTitle("Stepper service")
                .setContentText("Running...")
                .setContentIntent(pendingIntent)
                .setOngoing(true)
                .build();

        // The notification with id 12345 stays up while the service runs in the foreground.
        startForeground(12345, notification);

      // START_STICKY asks the system to recreate the service after it is killed and call
      // onStartCommand again, possibly with a null intent. That call resets steps and
      // dayStartMillis again.
      return START_STICKY;
    }
}
