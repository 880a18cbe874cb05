/*
 * Turns a Locale into a lowercase LocaleTag of language, optional script and optional country.
 */
package pellevan.saykit.core;

import java.util.Locale;

import kotlin.text.StringsKt;

public abstract class LocaleMapper {
    /**
     * A blank script or country becomes null rather than empty; for example zh-Hant-TW gives (zh,
     * hant, tw), and plain en gives (en, null, null).
     */
    public static final LocaleTag toLocaleTag(Locale locale) {
        String lowerCase = locale.getLanguage().toLowerCase(Locale.ROOT);
        lowerCase.getClass();
        String str = null;
        String script = locale.getScript();
        if (StringsKt.isBlank(script)) {
            script = null;
        }
        if (script != null) {
            script = script.toLowerCase(Locale.ROOT);
            script.getClass();
        } else {
            script = null;
        }
        String country = locale.getCountry();
        if (!StringsKt.isBlank(country)) {
            str = country;
        }
        if (str != null) {
            str = str.toLowerCase(Locale.ROOT);
            str.getClass();
        }
        return new LocaleTag(lowerCase, script, str);
    }
}
