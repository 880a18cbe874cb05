/*
 * Has two independent paths. send hands an event name and its data to the reporter through the
 * executor, so reporting runs wherever the executor puts it and not inside send. request asks each
 * interceptor in turn and stops at the first non-null answer. The listener is only stored and
 * returned.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import com.ironsource.adqualitysdk.sdk.ISAdQualityAdListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;

import org.json.JSONObject;

/**
 * Takes the SDK's outgoing events to the reporter on the executor, and answers requests for
 * data through its interceptors.
 */
final class AdRequestHandler {
    private final Executor executor;
    private final Reporter reporter;
    /**
     * The copy-on-write list lets interceptors be added while request iterates; a request already
     * running sees the list as it was when its loop began.
     */
    private final List<ResponseInterceptor> interceptors = new CopyOnWriteArrayList<>();
    /**
     * volatile, so a listener set on one thread is seen by getListener on another.
     */
    private volatile ISAdQualityAdListener listener;

    AdRequestHandler(Executor executor, Reporter reporter) {
        this.executor = executor;
        this.reporter = reporter;
    }

    void addInterceptor(ResponseInterceptor interceptor) {
        interceptors.add(interceptor);
    }

    void setListener(ISAdQualityAdListener listener) {
        this.listener = listener;
    }

    ISAdQualityAdListener getListener() {
        return listener;
    }

    /**
     * The first interceptor's answer for the path, or null when none has one.
     */
    JSONObject request(String path, JSONObject request) {
        // The order of addition is the priority: if interceptors A and then B both answer, A's
        // response wins and B is never asked.
        for (ResponseInterceptor interceptor : interceptors) {
            JSONObject response = interceptor.onResponse(path, request);
            if (response != null) {
                return response;
            }
        }
        return null;
    }

    void send(final String event, final JSONObject data) {
        // event and data are captured as references, so changes made to data before the executor
        // runs the task reach the reporter.
        executor.execute(() -> reporter.report(event, data));
    }
}
