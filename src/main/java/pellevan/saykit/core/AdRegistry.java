package pellevan.saykit.core;

/**
 * What NetworkDependencies.getAdRegistry() returns; no file reads a member of it.
 */
public interface AdRegistry {
}
