package pellevan.saykit.core;

/**
 * What SettingsProvider.getSettings() returns; no file reads a member of it.
 */
public interface Settings {
}
