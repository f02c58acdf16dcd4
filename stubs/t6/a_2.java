package t6;

import com.facebook.react.bridge.WritableMap;

/** Stand-in for React Native's headless task settings (HeadlessJsTaskConfig): the JavaScript task to run and its data. */
public class a_2 {
  public final String taskKey;
  public final WritableMap data;
  public final long timeout;
  public final boolean allowedInForeground;

  public a_2(String taskKey, WritableMap data, long timeout, boolean allowedInForeground) {
    this.taskKey = taskKey;
    this.data = data;
    this.timeout = timeout;
    this.allowedInForeground = allowedInForeground;
  }
}
