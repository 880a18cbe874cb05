package pellevan.saykit.core;

/**
 * What CoroutineHolder.getRepository() returns; no file reads a member of it.
 */
public interface Repository {
}
