// Stand-in for com.applovin.sdk.AppLovinPrivacySettings of the AppLovin MAX ad SDK: records the consent it is given.
package com.applovin.sdk;

import standin.Received;

public final class AppLovinPrivacySettings {
    private AppLovinPrivacySettings() {}

    public static void setHasUserConsent(boolean hasUserConsent) {
        // Only recorded here; the real class stores the flag for the SDK to read later.
        Received.add("max consent " + hasUserConsent);
    }
}
