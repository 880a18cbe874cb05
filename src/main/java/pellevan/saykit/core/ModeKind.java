/*
 * Declares no constants; valuesArray returns values(), which is a new array on each call.
 */
package pellevan.saykit.core;

/**
 * The mode kinds whose count EnumSwitchMap sizes its table by; no file names one of them but
 * the secondary, which EnumSwitchMap reads.
 */
public enum ModeKind {
    ;

    public static ModeKindValue secondary;

    public static ModeKind[] valuesArray() {
        return values();
    }
}
