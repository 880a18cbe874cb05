/*
 * Carries the settings of one report send: the manager, the URL, whether to include it, and
 * whether to stop afterward. It also links a resend to the send it repeats.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

/**
 * One send of the SDK's report. A resend keeps the send it repeats as its parent, and the first
 * send is its own parent, so the parents always lead back to the first send and its request.
 */
final class ConfigSender {
    final ConfigSender parent;
    final ConfigManager manager;
    final boolean includeUrl;
    final String url;
    final boolean stopAfter;

    ConfigSender(ConfigManager manager, boolean includeUrl, String url, boolean stopAfter) {
        // Pointing at itself marks the first send, so following parent until parent == this finds
        // it.
        this.parent = this;
        this.manager = manager;
        this.includeUrl = includeUrl;
        this.url = url;
        this.stopAfter = stopAfter;
    }

    /**
     * Copies every setting from parent, so a resend never changes the URL or the flags.
     */
    ConfigSender(ConfigSender parent) {
        this.parent = parent;
        this.manager = parent.manager;
        this.includeUrl = parent.includeUrl;
        this.url = parent.url;
        this.stopAfter = parent.stopAfter;
    }
}
