package pellevan.saykit.core;

/**
 * Implemented by TimeDiffProvider and returned by CoreComponent2.getLanguageSettings(); declares no
 * members.
 */
public interface LanguageSettingsHolder {
}
