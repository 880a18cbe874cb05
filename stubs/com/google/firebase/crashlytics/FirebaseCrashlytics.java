// Stand-in for Firebase Crashlytics (not served here): records the non-fatal reports, log lines and keys it is given.
package com.google.firebase.crashlytics;

import standin.Received;

public final class FirebaseCrashlytics {
    private static final FirebaseCrashlytics instance = new FirebaseCrashlytics();

    private FirebaseCrashlytics() {}

    public static FirebaseCrashlytics getInstance() {
        return instance;
    }

    /** Records the exception with its innermost-first frame, as a report would show it. */
    public void recordException(Throwable throwable) {
        StackTraceElement[] frames = throwable.getStackTrace();
        Received.add("crashlytics recordException " + throwable
                + (frames.length > 0 ? " at " + frames[0] : "") + " (" + frames.length + " frames)");
    }

    public void log(String message) {
        // Recorded at once, while the SDK keeps log lines to attach them to the next report.
        Received.add("crashlytics log " + message);
    }

    public void setCustomKey(String key, String value) {
        Received.add("crashlytics setCustomKey " + key + " " + value);
    }

    public void setUserId(String id) {
        Received.add("crashlytics setUserId " + id);
    }
}
