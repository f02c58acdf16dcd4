/*
 * start turns each line of the file into either a reflective call of a @ReactMethod on the Stepper
 * module or a step counter event. After each accepted line it runs the services the app asked for,
 * advances the main looper, waits for StepWorker work, runs services again, then prints what newly
 * appeared. The services map, startId and the shown counters carry over between lines, so each
 * item is printed once.
 */
package com.calrotra.vervelife;

import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.graphics.*;
import android.graphics.drawable.ShapeDrawable;
import android.hardware.*;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.startup.InitializationProvider;
import androidx.work.WorkManager;

import com.calrotra.vervelife.stepper.StepWorker;
import com.facebook.react.bridge.*;
import com.facebook.react.r_2;
import com.facebook.react.z_2;
import com.google.android.material.internal.b_2;
import com.horcrux.svg.FabricEnabledViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.*;

import java.lang.reflect.Method;
import java.nio.file.*;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.*;

/**
 * The app's start, with Robolectric as Android, and the library views' example. The start creates MainApplication
 * from the manifest, launches MainActivity, then plays JavaScript's part and the phone's from the file that
 * -Dstart.file names (see README), running the services asked for and the main looper for 5 s after each line.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
  private final Application app = RuntimeEnvironment.getApplication();
  /**
   * Kept across lines so later start commands reach the same created service; an entry leaves only
   * when the app stops that service.
   */
  private final Map<String, ServiceController<? extends Service>> services = new HashMap<>();
  /**
   * tasksShown and toastsShown count the items already printed, so show prints only newer ones.
   */
  private int startId, tasksShown, toastsShown;
  /**
   * Compared by reference, so an unchanged foreground notification is printed once.
   */
  private Notification notificationShown;

  @Test
  public void start() throws Exception {
    // Runs the androidx.startup initializers registered under this authority, as Android does at
    // process start.
    Robolectric.setupContentProvider(InitializationProvider.class, "com.calrotra.vervelife.androidx-startup");
    Activity activity = Robolectric.setupActivity(MainActivity.class);
    // The delegate makes the root view the activity's content view, so it is the content frame's
    // first child.
    z_2 root = (z_2) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    r_2 reactInstanceManager = root.getReactInstanceManager();
    System.out.printf("%s shows %s running component %s, Fabric %s, concurrent root %s; JS module %s, developer support %s;"
            + " native modules %s%n", activity.getClass().getSimpleName(), root.getClass().getName(), root.getJSModuleName(),
        root.isFabric(), root.isConcurrentRoot(), reactInstanceManager.getJSMainModuleName(),
        ((MainApplication) app).a().o(), reactInstanceManager.getNativeModules().keySet());
    SensorManager sensorManager = app.getSystemService(SensorManager.class);
    // Robolectric's sensor manager starts with no sensors, so getDefaultSensor would otherwise
    // return null.
    shadowOf(sensorManager).addSensor(ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER));
    for (String line : Files.readAllLines(Paths.get(System.getProperty("start.file")))) {
      String[] words = line.trim().split("\\s+");
      System.out.println("> " + line);
      try {
        // "Stepper." is 8 characters, so "Stepper.setHeight 180" calls setHeight with words[1] =
        // "180".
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
        // Method.invoke wraps the module's own exception in InvocationTargetException, so its
        // cause is printed; a skipped line runs no services and advances no time.
        System.out.println("  skipped: " + (e.getCause() != null ? e.getCause() : e));
        continue;
      }
      runServices();
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
      // WorkManager runs work off the main thread, so this polls up to 500 × 10 ms = 5 s of real
      // time, idling the main looper for its callbacks; an empty list satisfies allMatch, so
      // nothing is waited for when no work was enqueued.
      for (int i = 0; i < 500 && !WorkManager.getInstance(app).getWorkInfosByTag(StepWorker.class.getName()).get()
          .stream().allMatch(work -> work.getState().isFinished()); i++) {
        Thread.sleep(10);
        shadowOf(Looper.getMainLooper()).idle();
      }
      runServices();
      show(reactInstanceManager);
    }
  }

  /** Calls the module's method as the bridge does: a callback prints what it gets, "today" is today's date. */
  private static void call(Object module, String name, String[] words) throws Exception {
    // The first @ReactMethod with this name wins, and Java gives no order among overloads.
    for (Method method : module.getClass().getMethods()) {
      if (method.getName().equals(name) && method.isAnnotationPresent(ReactMethod.class)) {
        Class<?>[] types = method.getParameterTypes();
        Object[] args = new Object[types.length];
        // Parameter i reads words[i + 1]: a Callback ignores its word, a Float parses it, any
        // other type gets it as a String with "today" replaced by the local date. Too few words
        // throw, and start prints the line as skipped.
        for (int i = 0; i < types.length; i++) {
          args[i] = types[i] == Callback.class ? (Callback) values -> System.out.println("  callback " + Arrays.toString(values))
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
    // Repeats until a pass finds nothing to start or stop, since idling the looper or starting a
    // service can ask for more.
    for (boolean more = true; more; ) {
      shadowOf(Looper.getMainLooper()).idle();
      more = false;
      for (Intent intent; (intent = shadowOf(app).getNextStartedService()) != null; more = true) {
        String name = intent.getComponent().getClassName();
        if (!services.containsKey(name)) {
          // Built and created only on a service's first start; later starts reuse it with the new
          // intent.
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
    // Headless tasks only accumulate, so indexing from tasksShown prints each one once.
    for (; tasksShown < reactInstanceManager.getHeadlessTasks().size(); tasksShown++) {
      t6.a_2 task = reactInstanceManager.getHeadlessTasks().get(tasksShown);
      System.out.printf("  JS task %s %s, %d ms, allowed in foreground %s%n", task.taskKey, task.data, task.timeout,
          task.allowedInForeground);
    }
    for (ServiceController<? extends Service> service : services.values()) {
      Notification notification = shadowOf(service.get()).getLastForegroundNotification();
      if (notification != null && notification != notificationShown) {
        notificationShown = notification;
        System.out.printf("  notification on channel %s: %s, %s%n", notification.getChannelId(),
            notification.extras.get(Notification.EXTRA_TITLE), notification.extras.get(Notification.EXTRA_TEXT));
      }
    }
    for (; toastsShown < ShadowToast.shownToastCount(); toastsShown++) {
      System.out.printf("  toast, duration %d: %s%n", ShadowToast.getLatestToast().getDuration(), ShadowToast.getTextOfLatestToast());
    }
  }

  /** b_2 laid out and drawn in an activity with the app's theme, and a view group on FabricEnabledViewGroup. */
  @Test
  public void views() {
    Activity activity = Robolectric.setupActivity(AppCompatActivity.class);
    // Only foregroundInsidePadding differs between the two passes; b_2Test asserts
    // [150,70][190,90] for false.
    for (String insidePadding : new String[] {"true", "false"}) {
      b_2 layout = new b_2(activity, Robolectric.buildAttributeSet()
          .addAttribute(R.attr.foregroundInsidePadding, insidePadding).build());
      layout.addView(new TextView(activity));
      ShapeDrawable foreground = new ShapeDrawable();
      foreground.setIntrinsicWidth(40);
      foreground.setIntrinsicHeight(20);
      layout.setForeground(foreground);
      layout.setForegroundGravity(Gravity.BOTTOM | Gravity.RIGHT);
      layout.setPadding(10, 10, 10, 10);
      layout.layout(0, 0, 200, 100);
      layout.draw(new Canvas(Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888)));
      System.out.printf("b_2 200x100, padding 10, 40x20 foreground at bottom|right, foregroundInsidePadding %s: %s%n",
          insidePadding, foreground.getBounds().toShortString());
    }
    // Passes the size change from 0×0 to 120×80 during layout on to updateScreenSizeFabric.
    FabricEnabledViewGroup group = new FabricEnabledViewGroup(new ReactContext(activity)) {
      @Override
      protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        updateScreenSizeFabric(width, height);
      }
    };
    group.layout(0, 0, 120, 80);
    System.out.printf("FabricEnabledViewGroup laid out at 120x80, size reported: %dx%d, layout requested %s%n",
        group.getWidth(), group.getHeight(), group.isLayoutRequested());
  }
}
