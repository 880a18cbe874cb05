/*
 * Declares getters for a logger and a settings object.
 */
package pellevan.saykit.core;

public interface SettingsProvider {
    Logger getLogger();

    Settings getSettings();
}
