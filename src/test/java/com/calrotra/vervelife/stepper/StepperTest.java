/*
 * Tests the Stepper module, the step listener service, the event service and the worker through
 * the app's own instance manager, with a fake step counter. Readings go through Robolectric's
 * sensor manager to the service, whose reports are starts of StepperEventService carrying extras,
 * read by report().
 */
package com.calrotra.vervelife.stepper;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.hardware.*;
import android.os.*;
import android.widget.Toast;

import androidx.startup.InitializationProvider;
import androidx.work.impl.WorkManagerImpl;

import com.facebook.react.o_2;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.*;

@RunWith(RobolectricTestRunner.class)
public class StepperTest {
  private final Application app = RuntimeEnvironment.getApplication();
  /**
   * The module instance that the app's cached instance manager built from StepperPackage.
   */
  private final StepperModule module = (StepperModule) ((o_2) app).a().i().getNativeModules().get("Stepper");
  private final SharedPreferences settings = app.getSharedPreferences("SETTINGS", Context.MODE_PRIVATE);
  private final SensorManager sensorManager = app.getSystemService(SensorManager.class);

  @Before
  public void startAndroidParts() {
    // Drops any WorkManager instance a previous test in this JVM left, before the startup provider
    // initializes it again.
    WorkManagerImpl.setDelegate(null);
    Robolectric.setupContentProvider(InitializationProvider.class, "com.calrotra.vervelife.androidx-startup");
    shadowOf(sensorManager).addSensor(ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER));
  }

  /**
   * Builds the service from the intent the module asked Android to start, consuming it, runs
   * onCreate and onStartCommand, then idles the looper so work the service posted runs before any
   * reading.
   */
  private StepListenerService startStepService() {
    module.startService();
    StepListenerService service = Robolectric.buildService(StepListenerService.class, shadowOf(app).getNextStartedService())
        .create().startCommand(0, 1).get();
    shadowOf(Looper.getMainLooper()).idle();
    return service;
  }

  private void reading(int steps) {
    // The step counter reports a running total, so only differences between readings count as
    // steps.
    shadowOf(sensorManager).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setTimestamp(0)
        .setSensor(sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER)).setValues(new float[] {steps}).build());
  }

  /**
   * Consumes the next started intent and fails unless it targets StepperEventService.
   */
  private Bundle report() {
    Intent intent = shadowOf(app).getNextStartedService();
    assertEquals(StepperEventService.class.getName(), intent.getComponent().getClassName());
    return intent.getExtras();
  }

  @Test
  public void moduleStoresSettingsRunsTheServiceAndAnswersByDate() {
    module.setHeight(180f);
    module.setWeight(72.5f);
    module.startService();
    module.stopService();
    // apply updates the in-memory preferences at once, so getDataByDate sees the entry
    // immediately.
    settings.edit().putString("2026-12-16", "{\"steps\":5}").apply();
    List<Object> answers = new ArrayList<>();
    module.getDataByDate("2026-12-16", values -> answers.add(values[0]));
    module.getDataByDate("2026-12-15", values -> answers.add(values[0]));
    assertEquals(180f, settings.getFloat("user_height", 0), 0);
    assertEquals(72.5f, settings.getFloat("user_weight", 0), 0);
    assertEquals(StepListenerService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    assertEquals(StepListenerService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
    // A stored date answers with its JSON; a date with none answers with zero values of type
    // walking.
    assertEquals(List.of("{\"steps\":5}", "{\"activeTime\":0,\"calories\":0.0,\"distance\":0,\"steps\":0,\"type\":\"walking\"}"), answers);
  }

  @Test
  public void serviceReportsTodaysCountAndStoresTheDay() {
    module.setHeight(180f);
    module.setWeight(72.5f);
    StepListenerService service = startStepService();
    reading(10500);
    // The first reading sets the base: 10530 − 10500 = 30 steps.
    reading(10530);
    Bundle report = report();
    Notification notification = shadowOf(service).getLastForegroundNotification();
    assertEquals("STEPPER", notification.getChannelId());
    assertEquals("Stepper service", notification.extras.getString(Notification.EXTRA_TITLE));
    assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
    assertEquals(30, report.getInt("steps"));
    assertEquals(0, report.getInt("prevDaySteps"));
    // Compared with a tolerance, while the stored JSON below keeps the exact doubles, such as
    // 17.099999999999998.
    assertEquals(17.1, report.getDouble("activeTime"), 1e-9);
    assertFalse(report.getBoolean("shouldRestart"));
    assertEquals("{\"activeTime\":17.099999999999998,\"calories\":1.2053124999999998,\"distance\":22.41,\"steps\":30,\"type\":\"walking\"}",
        settings.getString(new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date()), null));
  }

  @Test
  public void countStartsAtTheFirstReadingSkipsRepeatsAndRollsOverAtANewDay() {
    StepListenerService service = startStepService();
    reading(10500);
    // A first reading alone only sets the base and reports nothing.
    assertNull(shadowOf(app).getNextStartedService());
    reading(10530);
    assertEquals(30, report().getInt("steps"));
    reading(10530);
    assertNull(shadowOf(app).getNextStartedService());
    // Moving the day's start back a day makes the check that runs within the next 5 s of looper
    // time see a new day.
    service.dayStartMillis -= Duration.ofDays(1).toMillis();
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
    Bundle rollover = report();
    assertEquals(0, rollover.getInt("steps"));
    assertEquals(30, rollover.getInt("prevDaySteps"));
    // The rollover report carries yesterday's 30 as prevDaySteps and asks for a restart.
    assertTrue(rollover.getBoolean("shouldRestart"));
    assertEquals(0, (int) service.getTodaySteps());
    reading(10540);
    // After the rollover the base is the last total, so 10540 − 10530 = 10.
    assertEquals(10, report().getInt("steps"));
  }

  @Test
  public void eventServiceHandsTheExtrasToTheStepperTask() {
    Robolectric.buildService(StepperEventService.class, new Intent().putExtra("steps", 30)).create().startCommand(0, 1);
    // An intent without extras still yields a task, with an empty data map.
    Robolectric.buildService(StepperEventService.class, new Intent()).create().startCommand(0, 2);
    List<t6.a_2> tasks = ((o_2) app).a().i().getHeadlessTasks();
    assertEquals("Stepper", tasks.get(0).taskKey);
    assertEquals(Map.of("steps", 30), tasks.get(0).data);
    assertEquals(5000, tasks.get(0).timeout);
    assertTrue(tasks.get(0).allowedInForeground);
    assertEquals(Map.of(), tasks.get(1).data);
  }

  @Test
  public void workerShowsItsLongToast() throws InterruptedException {
    module.startService();
    // The worker runs off the main thread, so this polls up to 5 s of real time for its toast.
    for (int i = 0; i < 500 && ShadowToast.shownToastCount() == 0; i++) {
      Thread.sleep(10);
      shadowOf(Looper.getMainLooper()).idle();
    }
    assertEquals("Background task init!", ShadowToast.getTextOfLatestToast());
    assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
  }
}
