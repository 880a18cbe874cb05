/*
 * The constructor registers an ErrorCallback with Callbacks, so each new instance adds one more
 * listener; that callback receives this loader, through which the ConfigManager can be reached.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

/**
 * Waits for the SDK's configuration on behalf of a config manager: when loading it fails, the
 * app's init listener is told why.
 */
final class ConfigLoader {
    final ConfigManager manager;

    ConfigLoader(ConfigManager manager) {
        this.manager = manager;
        Callbacks.getInstance().addListener(new ErrorCallback(this));
    }
}
