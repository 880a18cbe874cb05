package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.List;

/**
 * An object whose methods scripts call by name.
 */
public interface Invocable {
    /**
     * Runs the named method with the arguments and gives its result; an unknown name is reported
     * and gives null.
     */
    Object invoke(ScriptContext context, String name, List<Object> args, BridgeCallback callback, RequestContext request);
}
