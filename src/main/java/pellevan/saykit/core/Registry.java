package pellevan.saykit.core;

/**
 * What ServiceLocator.getRegistry() returns; no file reads a member of it.
 */
public interface Registry {
}
