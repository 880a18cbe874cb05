/*
 * Routes SDK errors to logcat and, once a handler is attached, sends them as error events built
 * from the tag, the message and an optional summary of the throwable. The shorter overloads,
 * reportError and logException all end in the six-argument report. Until attach is called, or
 * whenever send is false, errors only reach the log.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Logs the SDK's errors and, once a request handler is attached, sends them as error events.
 */
final class ErrorReporter {
    static final String EVENT = "error";
    /**
     * volatile, so an attach on one thread is seen by reports on others; null means nothing is
     * sent.
     */
    private static volatile AdRequestHandler handler;

    private ErrorReporter() {
    }

    static void attach(AdRequestHandler requestHandler) {
        handler = requestHandler;
    }

    static void report(String tag, String message, Throwable error, boolean send) {
        // Always logs, and adds the trace summary only when there is a throwable.
        report(tag, message, error, send, true, error != null);
    }

    /**
     * send: as an event through the attached handler; log: to logcat; withTrace: the event carries
     * the error's summary.
     */
    static void report(String tag, String message, Throwable error, boolean send, boolean log, boolean withTrace) {
        if (log) {
            Log.e(tag, message, error);
        }
        // Read once into a local, so a concurrent attach cannot swap the handler between the null
        // check and the send.
        AdRequestHandler current = handler;
        if (send && current != null) {
            try {
                JSONObject event = new JSONObject().put("tag", tag).put("message", message);
                if (withTrace && error != null) {
                    event.put("error", summarize(error));
                }
                current.send(EVENT, event);
            } catch (JSONException e) {
                // A failed event build is logged instead of sent, so reporting an error never
                // throws JSONException.
                Log.e(tag, "cannot report " + message, e);
            }
        }
    }

    static void reportError(String tag, String message, Throwable error, boolean send) {
        report(tag, message, error, send);
    }

    /**
     * An error that the script of a web view reported: where, what, and its stack as text.
     */
    static void reportError(String source, String message, String location, String stack) {
        // There is no throwable here, so the location and the stack text are appended to the
        // message, e.g. "x is undefined at app.js:3" followed by the stack on a new line.
        report(source, message + " at " + location + "\n" + stack, null, true, true, false);
    }

    static void logException(String tag, String message, Throwable error, boolean send) {
        report(tag, message, error, send);
    }

    /**
     * The error's class, message and first frames.
     */
    static JSONObject summarize(Throwable error) {
        JSONObject summary = new JSONObject();
        try {
            // String.valueOf turns a null message into the text null, so the message key is always
            // present.
            summary.put("type", error.getClass().getName()).put("message", String.valueOf(error.getMessage()));
            StackTraceElement[] trace = error.getStackTrace();
            StringBuilder frames = new StringBuilder();
            // At most five frames are kept, so a 40-frame stack still gives a short event; an
            // empty trace gives an empty string.
            for (int i = 0; i < Math.min(5, trace.length); i++) {
                frames.append(trace[i]).append('\n');
            }
            summary.put("trace", frames.toString());
        } catch (JSONException ignored) {
            // the summary keeps what was put so far
        }
        return summary;
    }
}
