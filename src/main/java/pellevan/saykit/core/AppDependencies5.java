/*
 * Getters for app-wide code: ad, billing, purchase, receipt and user stores, app info, network,
 * event sink, logger, session tracker, an app coroutine scope and the ConfigProvider returned by
 * getCoroutineContexts.
 */
package pellevan.saykit.core;

import kotlinx.coroutines.CoroutineScope;

import pellevan.shared.common.AppInfo;

public interface AppDependencies5 {
    AdsStore getAdsStore();

    AppInfo getAppInfo();

    CoroutineScope getAppScope();

    BillingStore getBillingStore();

    ConfigProvider getCoroutineContexts();

    EventLogger getEventSink();

    Logger getLogger();

    Network getNetwork();

    PurchaseStore getPurchaseStore();

    ReceiptStore getReceiptStore();

    SessionTracker getSessionTracker();

    UserStore getUserStore();
}
