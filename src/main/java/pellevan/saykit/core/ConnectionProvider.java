package pellevan.saykit.core;

/**
 * What ServiceLocator.getConnectionProvider() returns; no file reads a member of it.
 */
public interface ConnectionProvider {
}
