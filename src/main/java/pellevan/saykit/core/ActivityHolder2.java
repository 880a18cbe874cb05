/*
 * Holds one Activity set at construction and returns that same instance from getActivity, null
 * included.
 */
package pellevan.saykit.core;

import android.app.Activity;

public final class ActivityHolder2 implements ActivityHolder {
  public final Activity instance;

  public ActivityHolder2(Activity activity) {
    this.instance = activity;
  }

  @Override
  public final Activity getActivity() {
    return this.instance;
  }
}
