/*
 * Converts in both directions: toValue is an instance method and fromValue is static. fromValue
 * scans all constants, so a value such as 99 that no constant has reads as null.
 */
package pellevan.saykit.core;

/** Stores a ConfirmationStatus as its value; an unknown or null value reads as null. */
public final class PurchaseStateConverter {
    public Integer toValue(ConfirmationStatus status) {
        return status == null ? null : status.value;
    }

    public static ConfirmationStatus fromValue(Integer value) {
        if (value == null) return null;
        for (ConfirmationStatus status : ConfirmationStatus.values()) {
            if (status.value == value) return status;
        }
        return null;
    }
}
