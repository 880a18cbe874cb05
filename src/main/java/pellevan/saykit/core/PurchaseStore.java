/*
 * Rows store the explicit code, so reordering the constants keeps stored rows readable.
 */
package pellevan.saykit.core;

/** The store a purchase request went to; value is the stored code. */
public enum PurchaseStore {
    Google(1),
    Amazon(2),
    SayPay(3);

    public final int value;

    PurchaseStore(int value) {
        this.value = value;
    }
}
