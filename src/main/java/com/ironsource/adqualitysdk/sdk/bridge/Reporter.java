/*
 * Sends one named event with its JSON data; one method, no state.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import org.json.JSONObject;

/**
 * Sends one named event with its data to the SDK's server.
 */
public interface Reporter {
    void report(String event, JSONObject data);
}
