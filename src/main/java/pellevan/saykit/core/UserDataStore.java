package pellevan.saykit.core;

/**
 * What AppServiceLocator.getUserDataStore() returns; no file reads a member of it.
 */
public interface UserDataStore {
}
