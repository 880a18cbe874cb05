/*
 * Pairs each of seven constants with a fixed short string held in the public code field; the
 * static block only builds the enum's entry list and keeps no result.
 */
package pellevan.saykit.core;

import kotlin.enums.EnumEntriesKt;

public enum AdFillResult {
    HigherCpm("cpm"),
    AdjustedCpm("calc"),
    LiveReplace("live"),
    LiveAdjustedCpm("live_calc"),
    NoFill("no_fill"),
    FeatureDisabled("off"),
    TimesLimitReached("off_count");
    
    public final String code;

    static {
        EnumEntriesKt.enumEntries(new AdFillResult[]{HigherCpm, AdjustedCpm, LiveReplace, LiveAdjustedCpm, NoFill,
                FeatureDisabled, TimesLimitReached});
    }

    private AdFillResult(String code) {
        this.code = code;
    }
}
