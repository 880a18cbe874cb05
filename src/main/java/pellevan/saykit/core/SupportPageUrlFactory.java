/*
 * Builds the support page URL from the configured base server URL by adding a gamesupport path
 * segment and a token query parameter, and logs a debug line on each call.
 */
package pellevan.saykit.core;

import okhttp3.HttpUrl;

public final class SupportPageUrlFactory implements UrlFactory, SupportPageUrlFactoryDependencies {
    public final SupportPageUrlFactoryDependencies loggerProvider;

    public SupportPageUrlFactory(AdServicesProvider adServicesProvider) {
        this.loggerProvider = adServicesProvider;
    }

    @Override
    public Logger getLogger() {
        return this.loggerProvider.getLogger();
    }

    public String createUrl(String str) {
        Logger logger = this.loggerProvider.getLogger();
        logger.debug("[SupportPageUrlFactory][create]");
        // HttpUrl's builder percent-encodes the token, so a space in it is sent as %20.
        return AppDependencies.serverUrls.getValue().getBaseUrl().newBuilder().addPathSegment("gamesupport").addQueryParameter("token", str).build().toString();
    }
}
