/*
 * Fetches the analytics app-instance id and records the outcome as a "firebase_client_id" event.
 * track() hands two callbacks to the analytics tracker, which calls onAppInstanceId with the id or
 * onError with the failure. On failure, the error is logged, sent as an "sk_exception" event and
 * passed to the error reporter, and then the client-id event is still sent with no id. The
 * remaining getters forward to the wrapped scope.
 */
package pellevan.saykit.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class AppInstanceIdTracker implements AppInstanceIdSource, AppInstanceIdServices {
    /**
     * The scope given to the constructor; every getter and both callbacks read their services from
     * it.
     */
    public final AppInstanceIdServices delegate;

    public AppInstanceIdTracker(AdServicesProvider scope) {
        this.delegate = scope;
    }

    @Override
    public final AnalyticsTracker getAnalyticsTracker() {
        return this.delegate.getAnalyticsTracker();
    }

    @Override
    public final Logger getLogger() {
        return this.delegate.getLogger();
    }

    @Override
    public final EventLogger getEventLogger() {
        return this.delegate.getEventLogger();
    }

    /**
     * Asks the analytics SDK for its app-instance id; the answer, or the failure, is sent.
     */
    public final void track() {
        AnalyticsTracker store = this.delegate.getAnalyticsTracker();
        Function1 onSuccess = (Function1<String, Unit>) appInstanceId -> onAppInstanceId(this, appInstanceId);
        Function1 onFailure = (Function1<Throwable, Unit>) throwable -> onError(this, throwable);
        store.getAppInstanceId(onSuccess, onFailure);
    }

    @Override
    public final ErrorReporter getErrorReporter() {
        return this.delegate.getErrorReporter();
    }

    /**
     * The client-id event is sent last with a null label, so the event is recorded even when no id
     * was obtained.
     */
    public static final Unit onError(AppInstanceIdTracker tracker, Throwable throwable) {
        tracker.delegate.getLogger().errorWithThrowable("[AppInstanceIdTracker]", throwable);
        tracker.delegate.getEventLogger().track("sk_exception", 0, 0, 0, "[AppInstanceIdTracker]", throwable.getMessage(), null);
        tracker.delegate.getErrorReporter().report(throwable);
        tracker.delegate.getEventLogger().track("firebase_client_id", 0, 0, 0, null, null, null);
        return Unit.INSTANCE;
    }

    public static final Unit onAppInstanceId(AppInstanceIdTracker tracker, String appInstanceId) {
        String content = "[AppInstanceIdTracker] appInstanceId=" + appInstanceId;
        // A null id is logged as a warning instead of at debug level, but the event below is still
        // sent with that null id.
        if (appInstanceId == null) {
            tracker.delegate.getLogger().warn(content);
        } else {
            tracker.delegate.getLogger().debug(content);
        }
        tracker.delegate.getEventLogger().track("firebase_client_id", 0, 0, 0, appInstanceId, null, null);
        return Unit.INSTANCE;
    }
}
