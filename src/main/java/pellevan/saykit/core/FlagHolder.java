package pellevan.saykit.core;

/**
 * What ComponentsAccess.getFlagHolder() returns; no file reads a member of it.
 */
public interface FlagHolder {
}
