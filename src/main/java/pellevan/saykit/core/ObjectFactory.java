package pellevan.saykit.core;

/**
 * What ServiceLocator.getFactory() returns; no file reads a member of it.
 */
public interface ObjectFactory {
}
