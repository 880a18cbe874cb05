package pellevan.saykit.core;

import android.app.Activity;

/**
 * Gives the activity to show screens on; ActivityRegistryHolder gives the one started now.
 */
public interface ActivityHolder {
    Activity getActivity();
}
