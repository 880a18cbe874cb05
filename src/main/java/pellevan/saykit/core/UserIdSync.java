/*
 * Pushes the current user id to analytics: a player id, when the session has one, goes to both
 * Firebase and the report sink's analytics; otherwise the device id goes to the report sink alone.
 * All collaborators come from the provider passed to the constructor.
 */
package pellevan.saykit.core;

public final class UserIdSync implements UserIdHolder, ComponentProvider {

    public final ComponentProvider delegate;

    public UserIdSync(AdServicesProvider delegate) {
        this.delegate = delegate;
    }

    public final void syncUserId() {
        // The session, identity info, database and ad state are cast to concrete classes, so any
        // other implementations fail with ClassCastException.
        String playerId = ((PlayerIdStore) this.delegate.getSession()).getPlayerId();
        ComponentProvider component;

        if (playerId == null) {
            String deviceId = ((IdentityInfoImpl) this.delegate.getIdentityInfo()).getDeviceId();

            component = this.delegate;
            Logger logger = component.getLogger();
            String message = "[UserId] deviceId=" + deviceId;
            logger.debug(message);

            ((pellevan.saykit.platform.PlatformReportSink) this.delegate.getDatabase()).analytics.setUserId(deviceId);
            // Returning here keeps the device id away from Firebase; only the report sink receives
            // it.
            return;
        }

        component = this.delegate;
        Logger logger = component.getLogger();
        String message = "[UserId] playerId=" + playerId;
        logger.debug(message);

        ((AnalyticsTracker) this.delegate.getAdState()).firebaseAnalytics.setUserId(playerId);
        ((pellevan.saykit.platform.PlatformReportSink) this.delegate.getDatabase()).analytics.setUserId(playerId);
    }

    @Override
    public final ReportSink getDatabase() {
        return this.delegate.getDatabase();
    }

    @Override
    public final FirebaseTracker getAdState() {
        return this.delegate.getAdState();
    }

    @Override
    public final IdentityInfo getIdentityInfo() {
        return this.delegate.getIdentityInfo();
    }

    @Override
    public final PlayerIdSource getSession() {
        return this.delegate.getSession();
    }

    @Override
    public final Logger getLogger() {
        return this.delegate.getLogger();
    }
}
