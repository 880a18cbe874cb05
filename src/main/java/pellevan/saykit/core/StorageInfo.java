package pellevan.saykit.core;

/**
 * What CommonContext.getStorageInfo() returns; no file reads a member of it.
 */
public interface StorageInfo {
}
