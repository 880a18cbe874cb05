/*
 * String constants for report field names, kept in one place so that every builder uses the same
 * spellings. No instance can be made.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

/**
 * Keys of the JSON objects that the SDK builds for its reports.
 */
final class JsonKeys {
    static final String NAME = "name";
    static final String URL = "url";
    static final String CONTENT = "content";
    static final String TAGS = "tags";
    static final String DATA = "data";
    static final String SESSION = "session";
    static final String INSTANCE_ID = "instance_id";

    private JsonKeys() {
    }
}
