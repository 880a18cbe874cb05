/*
 * Describes a loaded ad through its identity fields, three revenue readings (at load, at payment,
 * exact) and a JSON form built against a request context.
 */
package pellevan.saykit.core;

import com.google.gson.JsonObject;

/**
 * A loaded ad as the banner pipeline and the network settings read it: the network that filled it,
 * the mediation it came through, its unit, creative and revenue, and its JSON for the events.
 */
public interface AdInfo {
    String getNetworkName();

    MediationType getNetwork();

    String getAdUnitId();

    String getNetworkPlacement();

    String getCreativeId();

    /** The revenue of one impression as the ad reported it at load. */
    double getRevenue();

    /** The revenue the network reported when the impression was paid; null until then. */
    Double getRevenueValueAtPaid();

    /** The revenue told when nothing was paid yet. */
    default double getDefaultRevenue() {
        // Unless an implementer overrides it, the load-time revenue is what is reported before
        // anything is paid.
        return getRevenue();
    }

    /** The revenue when the network tells it exactly, else null. */
    Double getPreciseRevenue();

    /** The ad with the request's context, as the banner events carry it. */
    JsonObject toJsonObject(BannerAdData data);

    /** The ad's JSON with no request context, for logs. */
    static String toJson(AdInfo ad) {
        // BannerAdData.plain() supplies the context-free form, and Gson's toString renders it as
        // compact JSON.
        return ad.toJsonObject(BannerAdData.plain()).toString();
    }
}
