package pellevan.saykit.core;

/**
 * The type of ModeKind.secondary; no file reads a member of it.
 */
public interface ModeKindValue {
}
