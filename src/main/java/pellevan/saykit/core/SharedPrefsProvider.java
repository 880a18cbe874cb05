package pellevan.saykit.core;

import android.content.SharedPreferences;

/**
 * Supplies the SharedPreferences instance used by its implementers.
 */
public interface SharedPrefsProvider {

    SharedPreferences getSharedPreferences();
}
