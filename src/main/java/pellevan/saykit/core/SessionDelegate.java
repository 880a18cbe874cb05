/*
 * Exposes a session by forwarding every getSession call to the wrapped SessionSource, with no
 * caching of its own.
 */
package pellevan.saykit.core;

public final class SessionDelegate implements SessionHolder, SessionSource {
    public final SessionSource delegate;

    public SessionDelegate(SessionSource sessionSource) {
        this.delegate = sessionSource;
    }

    @Override
    public final Marker32 getSession() {
        return this.delegate.getSession();
    }
}
