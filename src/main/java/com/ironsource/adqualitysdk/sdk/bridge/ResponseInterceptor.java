/*
 * One link in a chain of handlers: given a path and a request, it returns a response, or null to
 * pass to the next.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import org.json.JSONObject;

/**
 * Answers a request for the data under a path; null leaves it to the next interceptor.
 */
interface ResponseInterceptor {
    JSONObject onResponse(String path, JSONObject request);
}
