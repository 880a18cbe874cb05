/*
 * Main-thread task that hands a reported activity and its window's root view to a named script
 * callback, through the handler's outer object.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;
import android.view.View;

import java.util.Arrays;

/**
 * Runs on the main thread after a matching activity was reported: the script's callback gets the
 * activity again, now with the root view of its window.
 */
final class ActivityUrlHandler$4 implements Runnable {
    private final ActivityUrlHandler handler;
    private final String callbackName;
    private final Activity activity;

    ActivityUrlHandler$4(ActivityUrlHandler handler, String callbackName, Activity activity) {
        this.handler = handler;
        this.callbackName = callbackName;
        this.activity = activity;
    }

    @Override
    public void run() {
        // An activity without a window is dropped, so the callback is never called for it.
        if (activity.getWindow() == null) {
            return;
        }
        View root = activity.getWindow().getDecorView();
        // The callback gets two arguments, in order: the activity, then its root view.
        ScriptContext.invokeCallback(handler.outer, callbackName, true, false, Arrays.asList(activity, root));
    }
}
