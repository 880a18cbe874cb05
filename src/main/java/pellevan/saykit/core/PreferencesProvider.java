/*
 * Supplies one SharedPreferences instance, chosen by the implementation.
 */
package pellevan.saykit.core;

import android.content.SharedPreferences;

public interface PreferencesProvider {

    SharedPreferences getPreferences();
}
