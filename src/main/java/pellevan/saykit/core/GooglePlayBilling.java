package pellevan.saykit.core;

/** The store-purchase jobs (BillingManager) as the billing services name them. */
public interface GooglePlayBilling {
}
