package pellevan.saykit.core;

/**
 * What AppDependencies5.getUserStore() returns; no file reads a member of it.
 */
public interface UserStore {
}
