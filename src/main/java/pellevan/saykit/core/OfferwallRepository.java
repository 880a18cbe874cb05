/*
 * Builds the offerwall page URL from the server's base URL and the rule that OfferwallManagerImpl
 * stored in the clock's info.
 */
package pellevan.saykit.core;

import okhttp3.HttpUrl;

/**
 * Where the offerwall page is: offerwall/index.html on the SDK's server, asked for with the
 * placement, no_ads and the rule that the server's offerwall settings set last.
 */
public final class OfferwallRepository {
    private final AdServicesProvider dependencies;

    public OfferwallRepository(AdServicesProvider dependencies) {
        this.dependencies = dependencies;
    }

    public String pageUrl(String placement, boolean noAds) {
        HttpUrl.Builder url = dependencies.getServerUrls().getBaseUrl().newBuilder()
                .addPathSegments("offerwall/index.html")
                .addQueryParameter("placement", placement)
                .addQueryParameter("no_ads", noAds ? "1" : "0");
        // Without a stored rule the URL has no rule parameter at all. Example: placement menu,
        // noAds true and rule r1 give .../offerwall/index.html?placement=menu&no_ads=1&rule=r1.
        String rule = dependencies.getClock().readInfo(Clock.INFO_CLOCK_OFW_RULE);
        if (rule != null) {
            url.addQueryParameter("rule", rule);
        }
        return url.build().toString();
    }
}
