// Stand-in for Firebase's app registry (firebase-common): only the default app, made from the context given.
package com.google.firebase;

import android.content.Context;

public final class FirebaseApp {
    private static FirebaseApp defaultApp;

    private FirebaseApp() {}

    /** Makes the default app on the first call; later calls return the same one. */
    public static synchronized FirebaseApp initializeApp(Context context) {
        if (defaultApp == null) {
            defaultApp = new FirebaseApp();
            standin.Received.add("firebase initializeApp " + context.getPackageName());
        }
        return defaultApp;
    }
}
