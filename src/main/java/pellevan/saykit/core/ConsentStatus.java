/*
 * Lists four consent states: shared, not shared, verification required and unspecified.
 */
package pellevan.saykit.core;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ConsentStatus {
    Shared,
    NotShared,
    VerificationRequired,
    Unspecified;

    public static final EnumEntries ENTRIES;

    static {
        ConsentStatus[] consentStatusArr = {Shared, NotShared, VerificationRequired, Unspecified};
        // ENTRIES keeps the declaration order, so Shared is first and Unspecified is last.
        ENTRIES = EnumEntriesKt.enumEntries(consentStatusArr);
    }

    private ConsentStatus() {
    }
}
