/*
 * Callback pair through which a listener hears of an activity's creation and of its start.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;

/**
 * Told when an activity of the app is created and when it starts.
 */
interface ActivityLifecycleListener {
    void onActivityCreated(Activity activity);

    void onActivityStarted(Activity activity);
}
