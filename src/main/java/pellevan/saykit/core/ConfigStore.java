package pellevan.saykit.core;

/**
 * What CommonContext.getConfigStore(), PreferencesDependencies.getConfigStore() return; no file
 * reads a member of it.
 */
public interface ConfigStore {
}
