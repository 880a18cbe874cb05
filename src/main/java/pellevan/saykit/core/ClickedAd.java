/*
 * Copies a MaxAd into public fields in the constructor. Only revenuePrecision and revenueValue
 * change later, when reportRevenue records the paid amount; revenue keeps the load-time value.
 */
package pellevan.saykit.core;

import com.applovin.mediation.MaxAd;

import java.util.Locale;

import org.json.JSONObject;

/**
 * The values of one loaded MAX ad, read once at load: its unit, network and creative, the revenue
 * it was loaded with, and the revenue reported when its impression is paid.
 */
public final class ClickedAd {
    public final String adUnitId;
    public final AdResultMarker adMetadata;
    public final String creativeId;
    public final String currencyCode;
    public final String dspName;
    public final String networkName;
    public final String networkPlacement;
    public final MediationType network;
    public final JSONObject payload;
    public final double revenue;
    public String revenuePrecision;
    public Double revenueValue;

    /** The ad unit is the loader's when the ad does not tell it. */
    public ClickedAd(MaxAd ad, AdResultMarker adMetadata, String adUnitId) {
        this.adUnitId = ad.getAdUnitId() != null ? ad.getAdUnitId() : adUnitId;
        this.adMetadata = adMetadata;
        this.creativeId = ad.getCreativeId();
        // USD for every ad; the currency is not read from the ad.
        this.currencyCode = "USD";
        this.dspName = ad.getDspName();
        this.networkName = ad.getNetworkName();
        this.networkPlacement = ad.getNetworkPlacement();
        this.network = MediationType.Max;
        this.payload = null;
        this.revenue = ad.getRevenue();
        // Starts as the load-time precision until reportRevenue replaces it.
        this.revenuePrecision = ad.getRevenuePrecision();
    }

    public String getNormalizedNetworkName() {
        // Locale.ROOT keeps the lowering the same under every device locale, Turkish included; a
        // null network name throws NullPointerException here.
        return networkName.toLowerCase(Locale.ROOT);
    }

    /**
     * revenueValue stays null until this runs.
     */
    public void reportRevenue(double revenue, String precision) {
        this.revenueValue = revenue;
        this.revenuePrecision = precision;
    }
}
