/*
 * Builds lookup arrays at class load that turn an enum ordinal into a small branch number, where 0
 * means no listed constant.
 */
package pellevan.saykit.core;

// Ordinal lookup tables for when-expressions over ProductType and PurchaseState.
public abstract class ProductTypeMapping {
    public static final int[] $SwitchMap$pellevan$saykit$core$ProductType;

    static {
        // Indexed by ordinal: Subscription maps to 1, NonConsumable to 2, Consumable to 3, and any
        // other product type stays 0.
        int[] mapping = new int[BillingProductType.values().length];
        try {
            mapping[BillingProductType.Subscription.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[BillingProductType.NonConsumable.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[BillingProductType.Consumable.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$pellevan$saykit$core$ProductType = mapping;
        // The PurchaseState table fills fixed slots 4, 15, 17, 16, 18 and 19 with 1 to 6, in that
        // order.
        int[] stateMapping = new int[PurchaseState.allValues().length];
        try {
            stateMapping[4] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            PurchaseState canceled = PurchaseState.Canceled;
            stateMapping[15] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            PurchaseState canceled = PurchaseState.Canceled;
            stateMapping[17] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            PurchaseState canceled = PurchaseState.Canceled;
            stateMapping[16] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            PurchaseState canceled = PurchaseState.Canceled;
            stateMapping[18] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            PurchaseState canceled = PurchaseState.Canceled;
            stateMapping[19] = 6;
        } catch (NoSuchFieldError e) {}
    }
}
