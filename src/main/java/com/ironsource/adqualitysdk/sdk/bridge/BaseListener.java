package com.ironsource.adqualitysdk.sdk.bridge;

/**
 * Common type of the listeners that the SDK's registries hand out.
 */
interface BaseListener {
}
