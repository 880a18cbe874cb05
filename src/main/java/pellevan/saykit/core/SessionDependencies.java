package pellevan.saykit.core;

/**
 * Session code gets only an event sink and the session store
 */
public interface SessionDependencies {
    EventLogger getEventSink();

    SessionStore getSessionStore();
}
