package pellevan.saykit.core;

/**
 * What AppServiceLocator.getAdBlocker() returns; no file reads a member of it.
 */
public interface AdBlocker {
}
