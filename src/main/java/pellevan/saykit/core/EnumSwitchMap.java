/*
 * Holds a lookup table from StateKind ordinals to branch numbers, filled when the class loads. A
 * second table for ModeKind is built the same way.
 */
package pellevan.saykit.core;

public abstract class EnumSwitchMap {
    public static final int[] $SwitchMap$pellevan$saykit$core$StateKind;

    static {
        // The table is sized to the number of StateKind values. Entries left at 0 match no branch,
        // and only index 4 is mapped to branch 1.
        int[] stateKindMap = new int[StateKind.valuesArray().length];
        try {
            // NoSuchFieldError is caught so that a missing constant leaves its slot at 0 instead
            // of failing class loading.
            stateKindMap[4] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$pellevan$saykit$core$StateKind = stateKindMap;
        int[] modeKindMap = new int[ModeKind.valuesArray().length];
        try {
            modeKindMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ModeKindValue secondary = ModeKind.secondary;
            modeKindMap[1] = 2;
        } catch (NoSuchFieldError e) {}
    }
}
