/*
 * Lists four ad formats, each paired with a lower-case label string.
 */
package pellevan.saykit.core;

import kotlin.enums.EnumEntriesKt;

public enum AdType3 {
    Banner("banner"),
    Interstitial("interstitial"),
    Rewarded("rewarded"),
    InPlay("in play");

    public final String label;

    AdType3(String str) {
        this.label = str;
    }

    static {
        // Builds the Kotlin enum entries list from all four constants when the class loads.
        EnumEntriesKt.enumEntries(new AdType3[]{Banner, Interstitial, Rewarded, InPlay});
    }
}
