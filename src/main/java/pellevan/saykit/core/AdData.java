/*
 * Routes the AdInfo2 accessors to this interface's own values through default methods.
 */
package pellevan.saykit.core;

import com.google.gson.JsonObject;

/**
 * A loaded ad whose values a network reported: its currency and the revenue paid for it, kept once
 * the impression is paid.
 */
public interface AdData extends AdInfo2 {
    String getCurrencyCode();

    /** The revenue reported with the paid impression; null until then. */
    Double getRevenueValue();

    JsonObject toJson(AdContext context);

    @Override
    default JsonObject to(AdContext adContext) {
        return toJson(adContext);
    }

    @Override
    default Double getRevenueValueAtPaid() {
        return getRevenueValue();
    }

    @Override
    default String getPlacement() {
        // Always null unless an implementer overrides it.
        return null;
    }

    @Override
    default Double getEstimatedRevenue() {
        // Falls back to the load-time revenue, never to the paid value.
        return getRevenue();
    }
}
