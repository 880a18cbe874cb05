/*
 * Records hard- and soft-currency balance changes. Each of the four track methods writes a debug
 * line, stores the balance after the change in the analytics store twice, once as a Long and once
 * as an int clamped to the int range, then sends a named event through the event logger. All three
 * services come from the provider passed to the constructor. The analytics object it returns must
 * be an AnalyticsStore, or the cast fails.
 */
package pellevan.saykit.core;

public final class AmountsTracker implements HardCurrencyTracker, AdsDependencies {
    /**
     * Every getter forwards here; the constructor stores an AdServicesProvider in this field, so
     * that type must also implement AdsDependencies.
     */
    public final AdsDependencies $$delegate_0;

    public AmountsTracker(AdServicesProvider adServicesProvider) {
        this.$$delegate_0 = adServicesProvider;
    }

    /**
     * total is the balance before this income, and the stored balance is total + amount: amount 50
     * and total 200 store 250, while the event still reports 200.
     */
    public final void trackHardIncome(long amount, long total, String place, String extra) {
        Logger logger = getLogger();
        logger.debug("[AmountsTracker][trackHardIncome] amount=" + amount + ", total=" + total + ", place=" + place + ", extra=" + extra);
        Analytics analytics = getAnalytics();
        long newTotal = total + amount;
        AnalyticsStore analyticsStore = (AnalyticsStore) analytics;
        analyticsStore.setCurrencyHardNew(Long.valueOf(newTotal));
        // Clamps instead of casting, so a balance of 3000000000 is stored as 2147483647 rather
        // than wrapping to a negative int.
        analyticsStore.setCurrencyHardOld(newTotal > 2147483647L ? Integer.MAX_VALUE : newTotal < -2147483648L ? Integer.MIN_VALUE : (int) newTotal);
        // The event carries the unchanged amount and the pre-change total, with 0 and null in the
        // remaining slots.
        getEventLogger().track("hard_income", amount, total, 0L, place, extra, null);
    }

    /**
     * Outcome subtracts: amount 30 from total 100 stores 70; a larger amount stores a negative
     * balance as is.
     */
    public final void trackHardOutcome(long amount, long total, String place, String extra) {
        Logger logger = getLogger();
        logger.debug("[AmountsTracker][trackHardOutcome] amount=" + amount + ", total=" + total + ", place=" + place + ", extra=" + extra);
        Analytics analytics = getAnalytics();
        long newTotal = total - amount;
        AnalyticsStore analyticsStore = (AnalyticsStore) analytics;
        analyticsStore.setCurrencyHardNew(Long.valueOf(newTotal));
        analyticsStore.setCurrencyHardOld(newTotal > 2147483647L ? Integer.MAX_VALUE : newTotal < -2147483648L ? Integer.MIN_VALUE : (int) newTotal);
        getEventLogger().track("hard_outcome", amount, total, 0L, place, extra, null);
    }

    /**
     * Same flow as trackHardIncome, but writes the soft-currency fields and sends soft_income.
     */
    public final void trackSoftIncome(long amount, long total, String place, String extra) {
        Logger logger = getLogger();
        logger.debug("[AmountsTracker][trackSoftIncome] amount=" + amount + ", total=" + total + ", place=" + place + ", extra=" + extra);
        Analytics analytics = getAnalytics();
        long newTotal = total + amount;
        AnalyticsStore analyticsStore = (AnalyticsStore) analytics;
        analyticsStore.setCurrencySoftNew(Long.valueOf(newTotal));
        analyticsStore.setCurrencySoftOld(newTotal > 2147483647L ? Integer.MAX_VALUE : newTotal < -2147483648L ? Integer.MIN_VALUE : (int) newTotal);
        getEventLogger().track("soft_income", amount, total, 0L, place, extra, null);
    }

    /**
     * Subtracts like trackHardOutcome, but writes the soft-currency fields and sends soft_outcome.
     */
    public final void trackSoftOutcome(long amount, long total, String place, String extra) {
        Logger logger = getLogger();
        logger.debug("[AmountsTracker][trackSoftOutcome] amount=" + amount + ", total=" + total + ", place=" + place + ", extra=" + extra);
        Analytics analytics = getAnalytics();
        long newTotal = total - amount;
        AnalyticsStore analyticsStore = (AnalyticsStore) analytics;
        analyticsStore.setCurrencySoftNew(Long.valueOf(newTotal));
        analyticsStore.setCurrencySoftOld(newTotal > 2147483647L ? Integer.MAX_VALUE : newTotal < -2147483648L ? Integer.MIN_VALUE : (int) newTotal);
        getEventLogger().track("soft_outcome", amount, total, 0L, place, extra, null);
    }

    @Override
    public final Logger getLogger() {
        return this.$$delegate_0.getLogger();
    }

    @Override
    public final EventLogger getEventLogger() {
        return this.$$delegate_0.getEventLogger();
    }

    @Override
    public final Analytics getAnalytics() {
        return this.$$delegate_0.getAnalytics();
    }
}
