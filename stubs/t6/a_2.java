package t6;

import com.facebook.react.bridge.WritableMap;

/** Stand-in for React Native's headless task settings (HeadlessJsTaskConfig): the JavaScript task to run and its data. */
public class a_2 {
  private final String taskKey;
  private final WritableMap data;
  private final long timeout;
  private final boolean allowedInForeground;

  public a_2(String taskKey, WritableMap data, long timeout, boolean allowedInForeground) {
    this.taskKey = taskKey;
    this.data = data;
    this.timeout = timeout;
    this.allowedInForeground = allowedInForeground;
  }

  public String getTaskKey() {
    return taskKey;
  }

  public WritableMap getData() {
    return data;
  }

  public long getTimeout() {
    return timeout;
  }

  public boolean isAllowedInForeground() {
    return allowedInForeground;
  }
}
