// Stand-in for Google Play Billing (com.android.billingclient): a product of the stand-in's catalogue.
package com.android.billingclient.api;

import java.util.List;
import org.json.JSONObject;

/**
 * Made from one entry of the catalogue: {"productId", "type" ("inapp" or "subs"), "title",
 * "description", "price_micros", "currency", "formatted_price", "billing_period" (subs, e.g. P1M),
 * "offer_id" (subs, optional: an offer beside the base plan, at the same price)}.
 */
public final class ProductDetails {
    private final JSONObject json;

    ProductDetails(JSONObject json) {
        this.json = json;
    }

    public String getProductId() {
        return json.optString("productId");
    }

    public String getProductType() {
        return json.optString("type", BillingClient.ProductType.INAPP);
    }

    public String getTitle() {
        return json.optString("title");
    }

    public String getDescription() {
        return json.optString("description");
    }

    /** The price of an in-app product; null for a subscription. */
    public OneTimePurchaseOfferDetails getOneTimePurchaseOfferDetails() {
        return getProductType().equals(BillingClient.ProductType.INAPP) ? new OneTimePurchaseOfferDetails(json) : null;
    }

    /** A subscription's base plan, then its offer when the entry names one (one pricing phase each); null for an in-app product. */
    public List<SubscriptionOfferDetails> getSubscriptionOfferDetails() {
        if (!getProductType().equals(BillingClient.ProductType.SUBS)) return null;
        String offerId = json.optString("offer_id", null);
        SubscriptionOfferDetails basePlan = new SubscriptionOfferDetails(json, null);
        return offerId == null ? List.of(basePlan) : List.of(basePlan, new SubscriptionOfferDetails(json, offerId));
    }

    @Override
    public String toString() {
        return "ProductDetails{jsonString='" + json + "'}";
    }

    public static final class OneTimePurchaseOfferDetails {
        private final JSONObject json;

        OneTimePurchaseOfferDetails(JSONObject json) {
            this.json = json;
        }

        public String getFormattedPrice() {
            return json.optString("formatted_price");
        }

        public long getPriceAmountMicros() {
            return json.optLong("price_micros");
        }

        public String getPriceCurrencyCode() {
            return json.optString("currency");
        }
    }

    public static final class SubscriptionOfferDetails {
        private final JSONObject json;
        private final String offerId;

        SubscriptionOfferDetails(JSONObject json, String offerId) {
            this.json = json;
            this.offerId = offerId;
        }

        public String getOfferToken() {
            // This stub builds the token from the product id and offer id, while the library
            // returns the opaque token that Play sends.
            return "offer-" + json.optString("productId") + (offerId == null ? "" : "-" + offerId);
        }

        /** Null for the base plan. */
        public String getOfferId() {
            return offerId;
        }

        public PricingPhases getPricingPhases() {
            // This stub always gives one phase at the entry's price, while the library gives every
            // phase that Play reports, such as a free trial ahead of the paid phase.
            return new PricingPhases(List.of(new PricingPhase(json)));
        }
    }

    public static final class PricingPhases {
        private final List<PricingPhase> phases;

        PricingPhases(List<PricingPhase> phases) {
            this.phases = phases;
        }

        public List<PricingPhase> getPricingPhaseList() {
            return phases;
        }
    }

    public static final class PricingPhase {
        private final JSONObject json;

        PricingPhase(JSONObject json) {
            this.json = json;
        }

        public String getFormattedPrice() {
            return json.optString("formatted_price");
        }

        public long getPriceAmountMicros() {
            return json.optLong("price_micros");
        }

        public String getPriceCurrencyCode() {
            return json.optString("currency");
        }

        public String getBillingPeriod() {
            return json.optString("billing_period", "P1M");
        }
    }
}
