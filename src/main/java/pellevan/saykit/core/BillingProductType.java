/*
 * Numbers each product type with the code stored for it, and exposes the constants as a Kotlin
 * enum entries list.
 */
package pellevan.saykit.core;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * What the game sells a store product as; value is the stored code. A consumable is consumed once
 * the game accepts it, the others are acknowledged and stay owned.
 */
public enum BillingProductType {
    Consumable(1),
    NonConsumable(2),
    Subscription(3);

    /**
     * Lets Kotlin callers use the Kotlin entries property on this Java enum, in declaration order.
     */
    public static final EnumEntries entries = EnumEntriesKt.enumEntries(new BillingProductType[]{Consumable, NonConsumable, Subscription});
    public final int value;

    BillingProductType(int value) {
        this.value = value;
    }
}
