package pellevan.saykit.core;

/**
 * What NetworkDependencies.getRepository() returns; no file reads a member of it.
 */
public interface RemoteRepository {
}
