/*
 * Has no constants, so valuesArray always returns an empty array.
 */
package pellevan.saykit.core;

/**
 * The state kinds whose count EnumSwitchMap sizes its table by; no file names one of them.
 */
public enum StateKind {
    ;

    public static StateKind[] valuesArray() {
        return values();
    }
}
