package com.calrotra.vervelife;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.startup.InitializationProvider;
import androidx.work.WorkManager;

import com.calrotra.vervelife.stepper.StepWorker;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.o_2;
import com.facebook.react.r_2;
import com.facebook.react.z_2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * The app's start, with Robolectric as Android: it creates MainApplication from the manifest and launches the launcher
 * activity. Then, from the file that -Dstart.file names, it plays JavaScript's part and the device's, a line each:
 * "Stepper.method args" calls the Stepper module as the bridge does (the word "today" is today's date), "steps N" is
 * a step counter reading. After each line it runs the services asked for and the main looper for 5 s, and shows what
 * came back.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
  private final Application app = RuntimeEnvironment.getApplication();
  private final Map<String, ServiceController<? extends Service>> services = new HashMap<>();
  private int startId, tasksShown, toastsShown;
  private Notification notificationShown;

  @Test
  public void start() throws Exception {
    Robolectric.setupContentProvider(InitializationProvider.class, "com.calrotra.vervelife.androidx-startup");
    Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    Activity activity = Robolectric.buildActivity(
        Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
    z_2 root = (z_2) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    r_2 reactInstanceManager = root.getReactInstanceManager();
    System.out.printf("%s started; %s shows %s running component %s, Fabric %s, concurrent root %s%n"
            + "JS module %s, developer support %s; native modules: %s%n", app.getClass().getSimpleName(),
        activity.getClass().getSimpleName(), root.getClass().getName(), root.getJSModuleName(), root.isFabric(),
        root.isConcurrentRoot(), reactInstanceManager.getJSMainModuleName(), ((o_2) app).a().o(),
        reactInstanceManager.getNativeModules().keySet());
    SensorManager sensorManager = app.getSystemService(SensorManager.class);
    shadowOf(sensorManager).addSensor(ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER));
    for (String line : Files.readAllLines(Paths.get(System.getProperty("start.file")))) {
      String[] words = line.trim().split("\\s+");
      System.out.println("> " + line);
      try {
        if (words[0].startsWith("Stepper.")) {
          call(reactInstanceManager.getNativeModules().get("Stepper"), words[0].substring(8), words);
        } else if (words[0].equals("steps") && words.length == 2) {
          shadowOf(sensorManager).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setTimestamp(0)
              .setSensor(sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER))
              .setValues(new float[] {Integer.parseInt(words[1])}).build());
        } else {
          throw new IllegalArgumentException("neither a Stepper call nor a steps reading");
        }
      } catch (Exception e) {
        System.out.println("  skipped: " + (e.getCause() != null ? e.getCause() : e));
        continue;
      }
      runServices();
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
      for (int i = 0; i < 500 && !WorkManager.getInstance(app).getWorkInfosByTag(StepWorker.class.getName()).get()
          .stream().allMatch(work -> work.getState().isFinished()); i++) {
        Thread.sleep(10);
        shadowOf(Looper.getMainLooper()).idle();
      }
      runServices();
      show(reactInstanceManager);
    }
  }

  /** Calls the module's method of that name as the bridge does; a callback prints what it gets. */
  private static void call(Object module, String name, String[] words) throws Exception {
    for (Method method : module.getClass().getMethods()) {
      if (method.getName().equals(name) && method.isAnnotationPresent(ReactMethod.class)) {
        Class<?>[] types = method.getParameterTypes();
        Object[] args = new Object[types.length];
        for (int i = 0; i < types.length; i++) {
          args[i] = types[i] == Callback.class ? (Callback) values -> System.out.println("  callback: " + Arrays.toString(values))
              : types[i] == Float.class ? Float.valueOf(words[i + 1])
              : words[i + 1].replace("today", new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date()));
        }
        method.invoke(module, args);
        return;
      }
    }
    throw new NoSuchMethodException("Stepper." + name);
  }

  /** Starts and stops the services that the app asked for, as Android does, until none is asked for. */
  private void runServices() throws Exception {
    for (boolean more = true; more; ) {
      shadowOf(Looper.getMainLooper()).idle();
      more = false;
      for (Intent intent; (intent = shadowOf(app).getNextStartedService()) != null; more = true) {
        String name = intent.getComponent().getClassName();
        if (!services.containsKey(name)) {
          services.put(name, Robolectric.buildService(Class.forName(name).asSubclass(Service.class), intent).create());
        }
        services.get(name).withIntent(intent).startCommand(0, ++startId);
      }
      for (Intent intent; (intent = shadowOf(app).getNextStoppedService()) != null; more = true) {
        services.remove(intent.getComponent().getClassName()).destroy();
        System.out.println("  stopped " + intent.getComponent().getShortClassName());
      }
    }
  }

  private void show(r_2 reactInstanceManager) {
    for (; tasksShown < reactInstanceManager.getHeadlessTasks().size(); tasksShown++) {
      t6.a_2 task = reactInstanceManager.getHeadlessTasks().get(tasksShown);
      System.out.printf("  JS task %s %s, %d ms, allowed in foreground %s%n", task.getTaskKey(), task.getData(),
          task.getTimeout(), task.isAllowedInForeground());
    }
    for (ServiceController<? extends Service> service : services.values()) {
      Notification notification = shadowOf(service.get()).getLastForegroundNotification();
      if (notification != null && notification != notificationShown) {
        notificationShown = notification;
        System.out.printf("  foreground notification on channel %s: %s, %s%n", notification.getChannelId(),
            notification.extras.get(Notification.EXTRA_TITLE), notification.extras.get(Notification.EXTRA_TEXT));
      }
    }
    if (ShadowToast.shownToastCount() > toastsShown) {
      toastsShown = ShadowToast.shownToastCount();
      System.out.printf("  toast, duration %d: %s%n", ShadowToast.getLatestToast().getDuration(), ShadowToast.getTextOfLatestToast());
    }
  }
}
