package pellevan.saykit.core;

/**
 * What AppServices.getSettings(), ScreenDependencies2.getSettingsStore() return; no file reads a
 * member of it.
 */
public interface SettingsStore {
}
