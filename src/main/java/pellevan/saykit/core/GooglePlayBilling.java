package pellevan.saykit.core;

/**
 * The store-purchase jobs (BillingManager) as the billing services name them;
 * AppServices4.getGooglePlayBilling() and CoreServices.getEvents() return it.
 */
public interface GooglePlayBilling {
}
