/*
 * Wraps a clicked-ad record and its MaxAd as AdData. Every getter and reportRevenue forward to the
 * ClickedAd, and JSON conversion goes through AdJsonMapper; the MaxAd appears only in toString.
 */
package pellevan.saykit.core;

import com.applovin.mediation.MaxAd;
import com.google.gson.JsonObject;

import org.json.JSONObject;

public final class CustomAdData implements AdData {

    /**
     * Single source for every value this class reports, so two CustomAdData built on the same
     * ClickedAd report the same data.
     */
    public final ClickedAd clickedAd;
    public final MaxAd maxAd;

    public CustomAdData(MaxAd maxAd, ClickedAd clickedAd) {
        this.clickedAd = clickedAd;
        this.maxAd = maxAd;
    }

    @Override
    public final String getAdUnitId() {
        return this.clickedAd.adUnitId;
    }

    @Override
    public final AdResultMarker getAdMetadata() {
        return this.clickedAd.adMetadata;
    }

    @Override
    public final String getCreativeId() {
        return this.clickedAd.creativeId;
    }

    @Override
    public final String getCurrencyCode() {
        return this.clickedAd.currencyCode;
    }

    @Override
    public final String getDspName() {
        return this.clickedAd.dspName;
    }

    @Override
    public final String getNetworkName() {
        return this.clickedAd.networkName;
    }

    @Override
    public final String getNetworkPlacement() {
        return this.clickedAd.networkPlacement;
    }

    @Override
    public final MediationType getNetwork() {
        return this.clickedAd.network;
    }

    @Override
    public final String getNormalizedNetworkName() {
        // Delegates to a computed getter on ClickedAd rather than to a field, unlike the other
        // accessors.
        return this.clickedAd.getNormalizedNetworkName();
    }

    @Override
    public final JSONObject getPayload() {
        return this.clickedAd.payload;
    }

    @Override
    public final double getRevenue() {
        return this.clickedAd.revenue;
    }

    @Override
    public final String getRevenuePrecision() {
        return this.clickedAd.revenuePrecision;
    }

    @Override
    public final Double getRevenueValue() {
        return this.clickedAd.revenueValue;
    }

    @Override
    public final void reportRevenue(double revenue, String precision) {
        this.clickedAd.reportRevenue(revenue, precision);
    }

    @Override
    public final String toString() {
        // Prints only the MaxAd, so the ClickedAd values returned by the getters do not appear in
        // this text.
        return "CustomAdData(maxAd=" + this.maxAd + ")";
    }

    @Override
    public final JsonObject toJson(AdContext context) {
        // Serializes the ClickedAd with the given context; the MaxAd is not included.
        return AdJsonMapper.toJson(this.clickedAd, context);
    }
}
