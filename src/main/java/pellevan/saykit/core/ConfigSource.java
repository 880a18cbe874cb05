package pellevan.saykit.core;

/**
 * What ContextProvider.getConfigSource() returns; no file reads a member of it.
 */
public interface ConfigSource {
}
