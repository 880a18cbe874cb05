package pellevan.saykit.core;

/**
 * What AppServices4.getSayLoginManagerWrapper() returns; no file reads a member of it.
 */
public interface SayLoginManagerWrapper {
}
