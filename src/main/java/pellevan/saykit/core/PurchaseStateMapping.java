/*
 * Fills, at class load, an array sized to the PurchaseState value count whose fixed slots hold
 * branch numbers 1 to 8, all other slots being 0.
 */
package pellevan.saykit.core;

// Ordinal lookup table for when-expressions over PurchaseState.
public abstract class PurchaseStateMapping {
    public static final int[] $SwitchMap$pellevan$saykit$core$PurchaseState;

    static {
        // Slots 0, 22, 12, 2, 14, 21, 5 and 6 receive 1 through 8 in that order.
        int[] mapping = new int[PurchaseState.allValues().length];
        try {
            // Each block first reads PurchaseState.Canceled; a NoSuchFieldError from that access
            // is caught, leaving the slot at 0.
            PurchaseState canceled = PurchaseState.Canceled;
            mapping[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            PurchaseState canceled = PurchaseState.Canceled;
            mapping[22] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            PurchaseState canceled = PurchaseState.Canceled;
            mapping[12] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            PurchaseState canceled = PurchaseState.Canceled;
            mapping[2] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            PurchaseState canceled = PurchaseState.Canceled;
            mapping[14] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            PurchaseState canceled = PurchaseState.Canceled;
            mapping[21] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            PurchaseState canceled = PurchaseState.Canceled;
            mapping[5] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            PurchaseState canceled = PurchaseState.Canceled;
            mapping[6] = 8;
        } catch (NoSuchFieldError e) {}
        // Published only after all eight slots are set.
        $SwitchMap$pellevan$saykit$core$PurchaseState = mapping;
    }
}
