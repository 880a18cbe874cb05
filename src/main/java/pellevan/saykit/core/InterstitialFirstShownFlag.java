/*
 * Persists whether the first interstitial has been shown, stored as the int 1 or 0 in shared
 * preferences, and caches the value in the shown field.
 */
package pellevan.saykit.core;

import android.content.SharedPreferences;

public final class InterstitialFirstShownFlag {
    public final SharedPreferences preferences;
    public boolean shown;

    public InterstitialFirstShownFlag(SharedPreferences preferences) {
        this.preferences = preferences;
        // A missing key defaults to 0, and the stored int is read through InstallTypes.isSuccess.
        this.shown = InstallTypes.isSuccess(preferences.getInt("SAYKIT_ANALYTIC_FIRST_INTERSTITIAL_SHOWN", 0));
    }

    public final void setShown(Object value) {
        // value is cast to Boolean, so any other type throws. apply() writes the change in the
        // background, while the cached field updates immediately.
        int stored = (this.shown = (Boolean) value) ? 1 : 0;
        SharedPreferences.Editor editorEdit = this.preferences.edit();
        editorEdit.putInt("SAYKIT_ANALYTIC_FIRST_INTERSTITIAL_SHOWN", stored);
        editorEdit.apply();
    }
}
