package com.facebook.react;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.PowerManager;

/** Stand-in for React Native's headless task service: hands each task to the app's instance manager. */
public abstract class c_2 extends Service {
  private static PowerManager.WakeLock wakeLock;

  protected abstract t6.a_2 getTaskConfig(Intent intent);

  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {
    t6.a_2 taskConfig = getTaskConfig(intent);
    if (taskConfig == null) {
      return START_NOT_STICKY;
    }
    acquireWakeLockNow(this);
    ((o_2) getApplication()).a().i().startHeadlessTask(taskConfig);
    return START_REDELIVER_INTENT;
  }

  @Override
  public IBinder onBind(Intent intent) {
    return null;
  }

  /** Keeps the CPU awake (a partial wake lock) so that JavaScript can finish its task. */
  public static void acquireWakeLockNow(Context context) {
    if (wakeLock == null || !wakeLock.isHeld()) {
      PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
      wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, c_2.class.getCanonicalName());
      wakeLock.setReferenceCounted(false);
      wakeLock.acquire();
    }
  }
}
