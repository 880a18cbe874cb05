// Stand-in for the Facebook SDK (facebook-core, which reaches Facebook's servers when it starts): records that it was started.
package com.facebook;

import android.content.Context;
import standin.Received;

public final class FacebookSdk {
    private static boolean initialized;

    private FacebookSdk() {}

    public static synchronized void sdkInitialize(Context context) {
        if (initialized) return;
        initialized = true;
        Received.add("facebook sdkInitialize " + context.getPackageName());
    }
}
