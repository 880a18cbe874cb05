package pellevan.saykit.core;

/**
 * What AppServiceLocator.getFileStore() returns; no file reads a member of it.
 */
public interface FileStore {
}
