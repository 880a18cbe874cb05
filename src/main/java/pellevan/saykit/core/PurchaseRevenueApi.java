/*
 * Takes the revenue amount of a confirmed purchase as a double.
 */
package pellevan.saykit.core;

/** Reports the revenue of a confirmed purchase (PurchaseRevenueTracker: to Facebook, as the runtime config says). */
public interface PurchaseRevenueApi {
    void reportPurchaseRevenue(double revenue);
}
