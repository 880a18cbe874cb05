/*
 * Keeps offline-replace bookkeeping in the SharedPreferences of the wrapped provider: a watch
 * counter, an agreement flag and per-key expiry deadlines in wall-clock milliseconds.
 * setExpiryAfterMinutes stores a future deadline under a key the caller chooses.
 * isOfflineReplaceBlocked reports whether the deadline stored under that key is still ahead of the
 * current time. Every write goes through apply().
 */
package pellevan.saykit.core;

import android.content.SharedPreferences;

public final class OfflineReplaceStore implements OfflineReplaceTracker, PreferencesProvider {
    public final PreferencesProvider preferencesSource;

    public OfflineReplaceStore(AdServicesProvider adServicesProvider) {
        this.preferencesSource = adServicesProvider;
    }

    @Override
    public final SharedPreferences getPreferences() {
        return this.preferencesSource.getPreferences();
    }

    public final void incrementWatchCount() {
        // A missing count reads as 0, so the first call stores 1.
        int watchCount = getPreferences().getInt("offline_replace_watch_count", 0);
        SharedPreferences.Editor edit = getPreferences().edit();
        edit.putInt("offline_replace_watch_count", watchCount + 1);
        edit.apply();
    }

    public final void resetWatchCount() {
        SharedPreferences.Editor edit = getPreferences().edit();
        edit.putInt("offline_replace_watch_count", 0);
        edit.apply();
    }

    public final boolean isOfflineReplaceBlocked(String key) {
        // A key that was never set reads as 0, which lies in the past, so it is reported as not
        // blocked.
        return getPreferences().getLong(key, 0L) > System.currentTimeMillis();
    }

    public final void setAgreementActive(boolean active) {
        SharedPreferences.Editor edit = getPreferences().edit();
        edit.putBoolean("offline_replace_agreement_active", active);
        edit.apply();
    }

    public final void setExpiryAfterMinutes(String key, int minutes) {
        // Minutes are widened to long before the multiplication, so large values cannot overflow
        // int. For example, 90 minutes stores now plus 5400000 ms.
        long currentTimeMillis = System.currentTimeMillis() + (((long) minutes) * 60000);
        SharedPreferences.Editor edit = getPreferences().edit();
        edit.putLong(key, currentTimeMillis);
        edit.apply();
    }
}
