package pellevan.saykit.core;

/**
 * What AppDependencies3.getGameContextHolder() returns; no file reads a member of it.
 */
public interface GameContextHolder {
}
