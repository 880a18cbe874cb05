/*
 * Differs from SubscribeOne only in keeping the script's callback after it runs. Every matching
 * value found during a searchAll reaches the callback, not only the first.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.List;

/**
 * Takes every value a chain finds: the script's callback named by the first argument gets each
 * value and the other arguments.
 */
final class SubscribeAll extends SubscribeOne {
    SubscribeAll(ChainBuilder chain, BridgeCallback2 callback, ScriptContext context, List<Object> args) {
        super(chain, callback, context, args);
    }

    @Override
    boolean repeatable() {
        return true;
    }
}
