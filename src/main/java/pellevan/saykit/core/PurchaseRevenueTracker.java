/*
 * Routes a purchase amount, gated by runtime config flags, either into a persisted session total
 * or to one of two LogFlags calls.
 */
package pellevan.saykit.core;

public final class PurchaseRevenueTracker implements PurchaseRevenueApi {

    public void reportPurchaseRevenue(double d) {
        String tag = FbSession.tag;
        float f = (float) d;
        // Proceeds only when the disable flag is not 1, the revenue flag is exactly 1 and the
        // amount, narrowed to float, is above zero; zero or negative amounts do nothing.
        if (ClickTracker.getRuntimeConfig().getRuntime().getDisable_fb_purchase_manager() != 1 && ClickTracker.getRuntimeConfig().getRuntime().getFb_purchase_ads_revenue() == 1 && f > 0.0f) {
            // With a positive session setting, the total is saved under FbSession.tag and nothing
            // is logged in this call.
            if (ClickTracker.getRuntimeConfig().getRuntime().getFb_purchase_ads_revenue_session() > 0) {
                // accumulate and persist the session revenue
                FbSession.revenue = f + FbSession.revenue;
                KeyValueStore.INSTANCE.putFloat(FbSession.tag, FbSession.revenue);
                return;
            }
            // Otherwise the auto-logging setting picks logRevenue; if it is off, logPurchase is
            // called with currency "USD".
            if (AppDependencies.localConfig.getValue().config.getFacebookAutoLoggingEnabled()) {
                LogFlags.logRevenue(f);
            } else {
                LogFlags.logPurchase(f, "USD");
            }
        }
    }
}
