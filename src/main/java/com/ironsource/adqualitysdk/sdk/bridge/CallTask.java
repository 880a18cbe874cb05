/*
 * Records a call whose name matched no method: report logs the message and the name under a tag
 * and, when there is a run, stores the name under UNKNOWN_CALL.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

/**
 * A script call that found no method of its name.
 */
final class CallTask {
    /**
     * Where the run keeps the name of its last unknown call.
     */
    static final String UNKNOWN_CALL = "unknown_call";

    private final RequestContext request;
    private final String message;
    private final String name;

    CallTask(ScriptContext context, RequestContext request, String message, String name) {
        this.request = request;
        this.message = message;
        this.name = name;
    }

    /**
     * Logs the call under the tag, and keeps its name in the run's variables.
     */
    void report(String tag) {
        Logger.log(tag, message + " " + name);
        // With a null request, only the log line is made.
        if (request != null) {
            request.put(UNKNOWN_CALL, name);
        }
    }
}
