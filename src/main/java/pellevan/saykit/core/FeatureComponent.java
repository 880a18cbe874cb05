/*
 * Lists the shared services a feature module reads, from logging and flags to identity, retry
 * policy, SDK info and a clock; implementations choose each instance.
 */
package pellevan.saykit.core;

import pellevan.shared.platform.CurrentDuration;

public interface FeatureComponent {
    AdvertisingIdHolder getAdvertisingIdHolder();

    ConfigMarker getConfigMarker();

    ConfigProvider getCoroutineContexts();

    EventLogger getEventLogger();

    Flags getFlags();

    IdentityInfo getIdentityInfo();

    Stateful getStateful();

    Logger getLogger();

    Markers getMarkers();

    ModuleInfo getModuleInfo();

    Placeholder getPlaceholder();

    ReportSink getReportSink();

    RetryPolicy getRetryPolicy();

    CurrentDuration getCurrentDuration();

    SdkInfoHolder getSdkInfoHolder();
}
