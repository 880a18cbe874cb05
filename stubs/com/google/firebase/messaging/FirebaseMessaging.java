// Stand-in for Firebase Cloud Messaging (firebase-messaging): the served library gets its token from Google Play services and Firebase's servers, which are not here; this one makes the token on this machine.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.security.SecureRandom;
import java.util.Base64;

public final class FirebaseMessaging {
    private static FirebaseMessaging instance;
    private String token;

    private FirebaseMessaging() {}

    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null) {
            instance = new FirebaseMessaging();
        }
        return instance;
    }

    /** The registration token: random, made on the first call, the same for the rest of the process. */
    public synchronized Task<String> getToken() {
        if (token == null) {
            byte[] bytes = new byte[24];
            new SecureRandom().nextBytes(bytes);
            // 24 random bytes give 32 characters, so each token is 38 long, while the SDK's tokens
            // come from its servers.
            token = "local:" + Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
        }
        return Tasks.forResult(token);
    }
}
