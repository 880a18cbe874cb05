package pellevan.saykit.core;

/**
 * Forwards getSession to the provider given at construction.
 */
public final class SessionDelegate implements SessionHolder, SessionSource {
    public final SessionSource delegate;

    public SessionDelegate(AdServicesProvider adServicesProvider) {
        this.delegate = adServicesProvider;
    }

    @Override
    public final Marker32 getSession() {
        return this.delegate.getSession();
    }
}
