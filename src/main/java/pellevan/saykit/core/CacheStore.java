package pellevan.saykit.core;

/**
 * What AppServiceLocator.getCache(), CoreComponent.getCache() return; no file reads a member of it.
 */
public interface CacheStore {
}
