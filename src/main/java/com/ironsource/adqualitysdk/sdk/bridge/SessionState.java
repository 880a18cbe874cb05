/*
 * Wraps the script's integer session state unchanged. fromValue makes a new instance on each call,
 * and equals is Object's, so two states with the same value are not equal.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

/**
 * The state of an ad's session, as the number the script passes.
 */
final class SessionState {
    private final int value;

    private SessionState(int value) {
        this.value = value;
    }

    static SessionState fromValue(int value) {
        return new SessionState(value);
    }

    int getValue() {
        return value;
    }
}
