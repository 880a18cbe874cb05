package pellevan.saykit.core;

/**
 * What AppComponent.getSessionRepository() returns; no file reads a member of it.
 */
public interface SessionRepository {
}
