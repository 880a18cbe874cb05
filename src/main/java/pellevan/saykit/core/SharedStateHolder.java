package pellevan.saykit.core;

/**
 * What AppServices4.getSharedStateHolder() returns; no file reads a member of it.
 */
public interface SharedStateHolder {
}
