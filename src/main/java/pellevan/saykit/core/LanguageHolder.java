package pellevan.saykit.core;

/**
 * Holds the language that the SDK's texts are in, for the events that carry it.
 */
public interface LanguageHolder {
}
