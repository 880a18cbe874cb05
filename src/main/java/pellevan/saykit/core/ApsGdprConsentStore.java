/*
 * Records APS GDPR consent in the APS SharedPreferences obtained from the wrapped provider.
 */
package pellevan.saykit.core;

import android.content.SharedPreferences;

public final class ApsGdprConsentStore implements ApsConsentWriter, SharedPrefsProvider {
    public final SharedPrefsProvider preferencesSource;

    public ApsGdprConsentStore(AdServicesProvider adServicesProvider) {
        this.preferencesSource = adServicesProvider;
    }

    @Override
    public final SharedPreferences getApsPreferences() {
        return this.preferencesSource.getApsPreferences();
    }

    public final void markApsGdprConsent() {
        SharedPreferences.Editor edit = getApsPreferences().edit();
        // The value is stored as the string "1", not a boolean. apply() updates memory at once and
        // writes to disk later without reporting failure.
        edit.putString("aps_gdpr_pub_pref_li", "1");
        edit.apply();
    }
}
