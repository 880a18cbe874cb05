/*
 * A helper with only static members; the private constructor keeps it from being instantiated.
 */
package pellevan.saykit.core;

/** Stores a PurchaseStore as its code; null stays null. */
public final class PurchaseConverters {
    private PurchaseConverters() {}

    public static Integer toColumn(PurchaseStore store) {
        return store == null ? null : store.value;
    }
}
