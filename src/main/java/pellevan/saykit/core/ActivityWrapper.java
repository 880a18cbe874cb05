/*
 * Wraps one Activity set at construction and hands it back unchanged from getActivity, as the
 * ActivityHolder contract asks.
 */
package pellevan.saykit.core;

import android.app.Activity;

public final class ActivityWrapper implements ActivityHolder {
  public final Activity activity;

  public ActivityWrapper(Activity activity) {
    this.activity = activity;
  }

  @Override // pellevan.saykit.core.ActivityHolder
  public final Activity getActivity() {
    return this.activity;
  }
}
