/*
 * The callback handed to NetworkLoader.load, which gets the instance id once loading ends.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

/**
 * Told the instance id of a network once its loading has finished.
 */
interface ProductInfo {
    void onResult(String instanceId);
}
