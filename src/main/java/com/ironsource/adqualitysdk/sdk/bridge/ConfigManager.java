/*
 * Holds four collaborators for the reporting path and exposes them through static accessors. It
 * builds the ConfigProvider from the reporter and the DeviceProbe from the context itself, while
 * the manager and the ClientState come from the caller. sendReport moves the send off the calling
 * thread.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.content.Context;

import com.ironsource.adqualitysdk.sdk.ISAdQualityInitError;

/**
 * Ties the SDK's parts for configuration and reporting together: the manager of the networks,
 * the queue of reports, what is known of the device, and the client's state.
 */
final class ConfigManager {
    private final AdQualityManager adQualityManager;
    private final ConfigProvider configProvider;
    private final DeviceProbe deviceProbe;
    private final ClientState reportOptions;

    ConfigManager(Context context, AdQualityManager adQualityManager, Reporter reporter, ClientState reportOptions) {
        this.adQualityManager = adQualityManager;
        // The reporter is not kept here; only the ConfigProvider holds it.
        this.configProvider = new ConfigProvider(reporter);
        this.deviceProbe = new DeviceProbe(context);
        this.reportOptions = reportOptions;
    }

    static AdQualityManager getAdQualityManager(ConfigManager manager) {
        return manager.adQualityManager;
    }

    static ConfigProvider getConfigProvider(ConfigManager manager) {
        return manager.configProvider;
    }

    static DeviceProbe getDeviceProbe(ConfigManager manager) {
        return manager.deviceProbe;
    }

    static ClientState getReportOptions(ConfigManager manager) {
        return manager.reportOptions;
    }

    /**
     * Tells the app's init listener that init failed.
     */
    static void notifyInitError(ConfigManager manager, ISAdQualityInitError error, String message) {
        // getInitListener must return non-null here, and the listener is called on the caller's
        // thread.
        manager.adQualityManager.getInitListener().adQualitySdkInitFailed(error, message);
    }

    /**
     * Sends the report on the worker; with stopAfter, the queued reports go out with it.
     */
    void sendReport(boolean includeUrl, String url, boolean stopAfter) {
        // includeUrl is passed to both ConfigSender and SendTask.
        TaskExecutor.execute(new SendTask(new ConfigSender(this, includeUrl, url, stopAfter), includeUrl));
    }
}
