/*
 * Outcomes of an interstitial show request, each with a fixed numeric value.
 */
package pellevan.saykit.core;

import kotlin.enums.EnumEntriesKt;

public enum InterstitialShowState {
    SkipByPlacement(0),
    Shown(1),
    NotShown(2);
    
    /**
     * SkipByPlacement is 0, Shown is 1 and NotShown is 2; code that stores or compares these
     * numbers relies on them staying fixed.
     */
    public final long value;

    static {
        InterstitialShowState[] interstitialShowStateArr = {SkipByPlacement, Shown, NotShown};
        EnumEntriesKt.enumEntries(interstitialShowStateArr);
    }

    private InterstitialShowState(long j) {
        this.value = j;
    }
}
