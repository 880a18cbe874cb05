/*
 * Opens the Google Play subscription management page for one product through the URL launcher. The
 * logger, app info and URL launcher all come from the wrapped dependencies, and this class
 * forwards each getter to them unchanged.
 */
package pellevan.saykit.core;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import okhttp3.HttpUrl;

import pellevan.shared.common.AppInfo;

public final class PlaySubscriptionsLauncher implements GooglePlaySubscriptions, PlaySubscriptionsDependencies {
    public final PlaySubscriptionsDependencies dependencies;

    public PlaySubscriptionsLauncher(AdServicesProvider adServicesProvider) {
        this.dependencies = adServicesProvider;
    }

    /**
     * The request is logged before the null check, so a null product id is still logged but opens
     * nothing.
     */
    public final Object openSubscription(String str, Continuation continuation) {
        Logger logger = this.dependencies.getLogger();
        logger.debug("[GooglePlaySubscriptions][open] productId=" + str);
        if (str == null) {
            return Unit.INSTANCE;
        }
        // HttpUrl encodes the path segments store/account/subscriptions and the package and sku
        // query values, so a product id with spaces or symbols still gives a valid URL.
        String httpUrl = new HttpUrl.Builder().scheme("https").host("play.google.com").addPathSegment("store").addPathSegment("account").addPathSegment("subscriptions").addQueryParameter("package", this.dependencies.getAppInfo().getPackageName()).addQueryParameter("sku", str).build().toString();
        ((UrlLauncherImpl) this.dependencies.getUrlLauncher()).open(httpUrl);
        // The method returns right away without suspending.
        return Unit.INSTANCE;
    }

    @Override
    public final UrlLauncher getUrlLauncher() {
        return this.dependencies.getUrlLauncher();
    }

    @Override
    public final Logger getLogger() {
        return this.dependencies.getLogger();
    }

    @Override
    public final AppInfo getAppInfo() {
        return this.dependencies.getAppInfo();
    }
}
