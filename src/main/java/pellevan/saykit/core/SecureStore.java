package pellevan.saykit.core;

/**
 * What AppServiceLocator.getSecureStore() returns; no file reads a member of it.
 */
public interface SecureStore {
}
