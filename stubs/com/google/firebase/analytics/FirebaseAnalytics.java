// Stand-in for Firebase Analytics (firebase-analytics, which needs Google Play services): records what it is given.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.UUID;
import standin.Received;

public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    /** Made once per process, as the real one is per app install. */
    private final String appInstanceId = UUID.randomUUID().toString().replace("-", "");

    private FirebaseAnalytics() {}

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) instance = new FirebaseAnalytics();
        return instance;
    }

    public Task<String> getAppInstanceId() {
        return Tasks.forResult(appInstanceId);
    }

    public void logEvent(String name, Bundle params) {
        Received.add("firebase logEvent " + name + " " + Received.text(params));
    }

    public void setUserProperty(String name, String value) {
        Received.add("firebase setUserProperty " + name + " " + value);
    }

    /**
     * A null id is recorded as the text null, while the SDK clears the user id.
     */
    public void setUserId(String id) {
        Received.add("firebase setUserId " + id);
    }
}
