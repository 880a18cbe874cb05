package pellevan.saykit.core;

/**
 * What ResultProvider.getResultHolder() returns; no file reads a member of it.
 */
public interface ResultHolder {
}
