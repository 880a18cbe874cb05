package pellevan.saykit.core;

/**
 * Supplies session, ad state, a database sink, logger and identity.
 */
public interface ComponentProvider {
    PlayerIdSource getSession();

    FirebaseTracker getAdState();

    ReportSink getDatabase();

    Logger getLogger();

    IdentityInfo getIdentityInfo();
}
