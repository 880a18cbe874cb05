/*
 * Converts purchase data between the CacheKey record form and the PurchaseRecord entity form,
 * translating product type, payment source and quantity in each direction.
 */
package pellevan.saykit.core;

import kotlin.NoWhenBranchMatchedException;

public abstract class PurchaseMapper {

    /**
     * A null product type maps to a null kind, but platform has no null branch: a null platform
     * throws NullPointerException at ordinal().
     */
    public static final PurchaseRecord toPurchase(CacheKey record) {
        String str = record.productId;
        BillingProductType billingProductType = record.productType;
        ProductKind productKind = null;
        if (billingProductType != null) {
            switch (billingProductType) {
                case Consumable:
                    productKind = ProductKind.Consumable;
                    break;
                case NonConsumable:
                    productKind = ProductKind.NonConsumable;
                    break;
                case Subscription:
                    productKind = ProductKind.Subscription;
                    break;
                // Reached only for a BillingProductType constant with no case here, which then
                // throws.
                default:
                    throw new NoWhenBranchMatchedException();
            }
        }
        String str2 = record.orderId;
        String str3 = record.purchaseToken;
        PaymentSource paymentSource;
        // Chosen by ordinal, so the mapping to Platform and SayPay depends on the declaration
        // order of the platform enum.
        switch (record.platform.ordinal()) {
            case 0:
                paymentSource = PaymentSource.Platform;
                break;
            case 1:
                paymentSource = PaymentSource.SayPay;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        // Quantity is kept only when it is above 1: a record with quantity 3 gives 3, while 1 or 0
        // give null.
        return new PurchaseRecord(str, productKind, str2, str3, paymentSource, record.receipt, record.receiptSignature, record.developerPayload, record.packageName, Integer.valueOf(record.quantity).intValue() > 1 ? Integer.valueOf(record.quantity) : null);
    }

    /**
     * A null product type and a null source both map to null, and a null quantity becomes 1.
     */
    public static final CacheKey toRecord(PurchaseRecord entity) {
        String str = entity.getProductId();
        ProductKind productKind = entity.getProductType();
        BillingProductType billingProductType = null;
        if (productKind != null) {
            switch (productKind) {
                case Consumable:
                    billingProductType = BillingProductType.Consumable;
                    break;
                case NonConsumable:
                    billingProductType = BillingProductType.NonConsumable;
                    break;
                case Subscription:
                    billingProductType = BillingProductType.Subscription;
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }
        }
        String str2 = entity.getOrderId();
        String str3 = entity.getPurchaseToken();
        PurchasePlatform purchasePlatform = null;
        PaymentSource key = entity.getSource();
        if (key != null) {
            switch (key) {
                case Platform:
                    purchasePlatform = PurchasePlatform.Platform;
                    break;
                case SayPay:
                    purchasePlatform = PurchasePlatform.SayPay;
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }
        }
        // Round trip: quantity 1 becomes null in toPurchase and 1 again here, and a stored 0 also
        // comes back as 1.
        return new CacheKey(str, billingProductType, str2, str3, purchasePlatform, entity.getReceipt(), entity.getReceiptSignature(), entity.getDeveloperPayload(), entity.getPackageName(), entity.getQuantity() == null ? 1 : entity.getQuantity().intValue());
    }
}
