/*
 * Forwards the activity started and stopped events to an ActivityCallbacks object; every other
 * lifecycle event is left to the superclass.
 */
package pellevan.saykit.core;

import android.app.Activity;

public final class ActivityLifecycleCallbacks extends EmptyActivityLifecycleCallbacks {
  public final ActivityCallbacks callbacks;

  public ActivityLifecycleCallbacks(ActivityCallbacks callbacks) {
    this.callbacks = callbacks;
  }

  @Override
  public final void onActivityStarted(Activity activity) {
    this.callbacks.onStarted(activity);
  }

  @Override
  public final void onActivityStopped(Activity activity) {
    this.callbacks.onStopped(activity);
  }
}
