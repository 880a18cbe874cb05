/*
 * Obtains the Firebase Cloud Messaging registration token and hands it to callbacks. The
 * constructor initializes Firebase with the scope's context before asking for the
 * FirebaseMessaging instance. fetchToken attaches failure and success listeners to the token task.
 * On success the token is trimmed, and a blank token is passed as null.
 */
package pellevan.saykit.core;

import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessaging;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import pellevan.shared.util.StringKt;

public final class FirebaseTokenFetcher implements TokenFetcher {
    public final FirebaseMessaging messaging;

    public FirebaseTokenFetcher(AdServicesProvider scope) {
        // This must run before getInstance(), which throws if no default FirebaseApp exists.
        FirebaseApp.initializeApp(scope.getContext());
        this.messaging = FirebaseMessaging.getInstance();
    }

    public final void fetchToken(Function1 onSuccess, Function1 onError) {
        Task task = messaging.getToken();
        task.addOnFailureListener(exception -> notifyFailure(onError, exception));
        Function1 onToken = (Function1<String, Unit>) token -> notifyToken(onSuccess, token);
        // The raw result goes through onToken first, so the caller's onSuccess sees only the
        // trimmed token or null.
        task.addOnSuccessListener(result -> notifySuccess(onToken, result));
    }

    public static final void notifyFailure(Function1 callback, Exception it) {
        callback.invoke(it);
    }

    public static final Unit notifyToken(Function1 callback, String it) {
        callback.invoke(StringKt.getTrimOrNullIfBlank(it));
        return Unit.INSTANCE;
    }

    public static final void notifySuccess(Function1 callback, Object result) {
        callback.invoke(result);
    }
}
