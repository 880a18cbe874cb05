package pellevan.saykit.core;

import android.content.SharedPreferences;

/**
 * Supplies the preferences that the Amazon APS ad SDK reads (the app's default preferences).
 */
public interface SharedPrefsProvider {

    SharedPreferences getApsPreferences();
}
