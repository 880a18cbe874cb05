/*
 * Lists six background modes, each built with an integer, and on class load builds the enum's
 * entries and its single Companion instance.
 */
package pellevan.saykit.core;

import kotlin.enums.EnumEntriesKt;

public enum AdsBackgroundMode {

    AdsAll(4),
    AdsAllOrGameBackground(5),
    AdsBackground(2),
    AdsBackgroundAndGameBackground(3),
    All(6),
    GameBackground(1);

    public static final AdsBackgroundModeCompanion Companion;

    static {
        EnumEntriesKt.enumEntries(new AdsBackgroundMode[]{
                AdsAll,
                AdsAllOrGameBackground,
                AdsBackground,
                AdsBackgroundAndGameBackground,
                All,
                GameBackground
        });

        // Created once in the static block, after all six constants exist.
        Companion = new AdsBackgroundModeCompanion();
    }

    AdsBackgroundMode(int value) {
    }
}
