/*
 * Implements LanguageHolder by holding the LocalizationManager it is given, with no logic of its
 * own.
 */
package pellevan.saykit.core;

/**
 * The language comes from the localizations: localeState.language is the language in use, null
 * while none is.
 */
public final class LanguageHolderImpl implements LanguageHolder {
    public final LocalizationManager localeState;

    public LanguageHolderImpl(LocalizationManager localeState) {
        this.localeState = localeState;
    }
}
