package com.ironsource.adqualitysdk.sdk.bridge;

/**
 * Base of the objects that the script inside a web view, or another script, calls through the
 * bridge.
 */
public abstract class JsBridgeBase extends AbstractNode {
}
