/*
 * Carries a locale's language, script and country as public final fields, so a tag never changes
 * after construction.
 */
package pellevan.saykit.core;

/**
 * A locale as the localization code reads it: language, script and country in lower case; script
 * and country are null when the locale has none.
 */
public final class LocaleTag {
    public final String language;
    public final String script;
    public final String country;

    public LocaleTag(String language, String script, String country) {
        this.language = language;
        this.script = script;
        this.country = country;
    }
}
