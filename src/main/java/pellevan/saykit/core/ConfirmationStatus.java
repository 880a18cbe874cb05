/*
 * Three confirmation outcomes, each carrying a numeric code.
 */
package pellevan.saykit.core;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ConfirmationStatus {
    Confirmed(1),
    NotConfirmed(2),
    ConfirmationFailed(3);

    public static final EnumEntries entries = EnumEntriesKt.enumEntries(new ConfirmationStatus[]{ConfirmationStatus.Confirmed, ConfirmationStatus.NotConfirmed,
            ConfirmationStatus.ConfirmationFailed});
    /**
     * Codes run 1 to 3, so Confirmed has value 1 but ordinal 0; the two numbers are not
     * interchangeable.
     */
    public final int value;

    ConfirmationStatus(int value) {
        this.value = value;
    }
}
