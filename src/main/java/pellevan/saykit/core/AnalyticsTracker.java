/*
 * Wraps Firebase Analytics. The constructor initializes the Firebase app and obtains the analytics
 * instance from the services' context, and the methods pass events, user properties and app
 * instance ID requests on to it. getAppInstanceId registers a failure listener and a success
 * listener on the returned task. On the success path the ID goes through a trim step before it
 * reaches the caller.
 */
package pellevan.saykit.core;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import pellevan.shared.util.StringKt;

public final class AnalyticsTracker implements FirebaseTracker {
    public final FirebaseAnalytics firebaseAnalytics;

    public AnalyticsTracker(AdServicesProvider services) {
        // Initializes the default Firebase app first, from the same context that the analytics
        // instance is then taken from.
        FirebaseApp.initializeApp((Context) services.context.getValue());
        this.firebaseAnalytics = FirebaseAnalytics.getInstance((Context) services.context.getValue());
    }

    /**
     * Neither callback runs inside this call. The Task later calls onFailure with its exception,
     * or calls onSuccess with the ID after StringKt.getTrimOrNullIfBlank has been applied to it.
     */
    public final void getAppInstanceId(Function1 onSuccess, Function1 onFailure) {
        Task appInstanceId = this.firebaseAnalytics.getAppInstanceId();
        appInstanceId.addOnFailureListener(exception -> notifyFailure(onFailure, exception));
        Function1 successCallback = (Function1<String, Unit>) id -> deliverAppInstanceId(onSuccess, id);
        appInstanceId.addOnSuccessListener(result -> invokeCallback(successCallback, result));
    }

    public static final void notifyFailure(Function1 onFailure, Exception exception) {
        onFailure.invoke(exception);
    }

    public static final Unit deliverAppInstanceId(Function1 onSuccess, String appInstanceId) {
        onSuccess.invoke(StringKt.getTrimOrNullIfBlank(appInstanceId));
        return Unit.INSTANCE;
    }

    public static final void invokeCallback(Function1 callback, Object result) {
        callback.invoke(result);
    }

    public final void logFirebaseEvent(String event, Dictionary dictionary) {
        // When dictionary is null, the event is logged with a null bundle and carries no
        // parameters.
        Bundle bundleToBundle = dictionary != null ? dictionary.toBundle() : null;
        this.firebaseAnalytics.logEvent(event, bundleToBundle);
    }

    /**
     * Logs an event the host sends. A non-zero valueToSum goes as the "value" parameter, with the
     * decimal digits the host gave (0.1f stays 0.1).
     */
    public final void logEvent(String event, float valueToSum, Bundle parameters) {
        // A valueToSum of exactly zero counts as no value: no "value" parameter is added, and a
        // null bundle is passed on as null.
        if (valueToSum != 0f) {
            if (parameters == null) {
                parameters = new Bundle();
            }
            // Going through Float.toString keeps the float's shortest decimal form, whereas
            // widening 0.1f straight to double would give 0.10000000149011612. A non-null bundle
            // from the caller is changed in place.
            parameters.putDouble("value", Double.parseDouble(Float.toString(valueToSum)));
        }
        this.firebaseAnalytics.logEvent(event, parameters);
    }

    public final void setUserProperty(String name, String value) {
        this.firebaseAnalytics.setUserProperty(name, value);
    }
}
