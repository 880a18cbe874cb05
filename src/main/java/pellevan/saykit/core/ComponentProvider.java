package pellevan.saykit.core;

/**
 * Supplies session, ad state, a database sink, clock and tracker.
 */
public interface ComponentProvider {
    Listener2 getSession();

    Marker5 getAdState();

    ReportSink getDatabase();

    Logger getClock();

    IdentityInfo getTracker();
}
