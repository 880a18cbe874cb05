package pellevan.saykit.core;

/**
 * What LocaleEnvironment.getUserPreferences() returns; no file reads a member of it.
 */
public interface UserPreferences {
}
