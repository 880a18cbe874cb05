/*
 * A PrimaryTarget driven by a chain: matches asks the chain's current TargetMatcher and, on a
 * match, passes the value plus the remaining arguments to the script callback named by the first
 * argument. The callback is removed after its first run unless repeatable returns true; later
 * matches still count but find no callback.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.ArrayList;
import java.util.List;

/**
 * Takes the first value that matches its chain: the script's callback named by the first argument
 * gets the value and the other arguments, once.
 */
class SubscribeOne implements PrimaryTarget {
    private final ChainBuilder chain;
    private final ScriptContext context;
    private final List<Object> args;

    SubscribeOne(ChainBuilder chain, BridgeCallback2 callback, ScriptContext context, List<Object> args) {
        this.chain = chain;
        this.context = context;
        this.args = args;
    }

    /**
     * Whether the callback stays for later values.
     */
    boolean repeatable() {
        return false;
    }

    @Override
    public boolean matches(ValueAccessor accessor) {
        // The matcher is read on every call, so a change to the chain's state affects later
        // checks; a null state accepts every value.
        TargetMatcher state = chain.getState();
        if (state != null && !state.matches(accessor)) {
            return false;
        }
        // No callback runs when the first argument is missing or is not a String, yet the value
        // still counts as a match.
        if (!args.isEmpty() && args.get(0) instanceof String) {
            List<Object> callbackArgs = new ArrayList<>();
            callbackArgs.add(accessor.getValue());
            callbackArgs.addAll(args.subList(1, args.size()));
            // required is false, so a callback already removed or never defined is skipped
            // silently.
            ScriptContext.invokeCallback(context, (String) args.get(0), repeatable(), false, callbackArgs);
        }
        return true;
    }
}
