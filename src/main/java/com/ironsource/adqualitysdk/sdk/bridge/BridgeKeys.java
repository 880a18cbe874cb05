/*
 * String constants used in the messages, keys and one value; IGNORED_FIELD and ignoredKey name the
 * same string.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

/**
 * Keys of the JSON messages exchanged with the script that runs inside a tracked web view.
 */
final class BridgeKeys {
    static final String event = "event";
    static final String type = "type";
    static final String source = "source";
    /**
     * The value that goes with source, not a key.
     */
    static final String sourceValue = "native";
    static final String listeners = "listeners";
    static final String ignoredKey = "ignored";
    static final String IGNORED_FIELD = ignoredKey;
    static final String WINDOW_ATTACHED = "window_attached";

    private BridgeKeys() {
    }
}
