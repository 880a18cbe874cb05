/*
 * Maps between engine language numbers and localization codes through one fixed table. Numbers are
 * looked up directly, codes by a search after they are normalized, and device locales after
 * Chinese and the old Indonesian code are resolved.
 */
package pellevan.saykit.core

/**
 * The languages that have localizations: their codes (as the files and the engine name them) and
 * the engine's system-language numbers, the form in which Storage keeps an overridden language.
 */
object LanguageMapper {
    /**
     * Numbers and codes are each unique, so a lookup in either direction gives at most one answer.
     */
    private val languages = mapOf(
        1 to "ar",
        6 to "zh",
        10 to "en",
        14 to "fr",
        15 to "de",
        20 to "id",
        21 to "it",
        22 to "ja",
        23 to "ko",
        27 to "pl",
        28 to "pt",
        30 to "ru",
        34 to "es",
        36 to "th",
        37 to "tr",
        38 to "uk",
        39 to "vi",
        40 to "zh_cn",
        41 to "zh_tw",
        43 to "hi",
    )

    /** The code of an engine language number, e.g. 15 gives "de"; null for a language without localizations. */
    fun toLanguage(number: Int): String? = languages[number]

    /**
     * The engine language number of a code, e.g. "de", "DE" and "zh-TW" give 15, 15 and 41; null for
     * a code without localizations.
     */
    fun toNumber(language: String): Int? {
        // Normalizes input, so " zh-TW " becomes zh_tw; the code is matched whole, so "en_US"
        // finds nothing.
        val code = language.trim().lowercase().replace('-', '_')
        // A linear scan of the table; firstOrNull gives null when no code matches.
        return languages.entries.firstOrNull { it.value == code }?.key
    }

    /**
     * The code of a device locale: Chinese goes by script, else by country (Taiwan, Hong Kong and
     * Macau write traditional); Android's old "in" is Indonesian. Null for a language without
     * localizations.
     */
    fun toLanguage(locale: LocaleTag): String? {
        // A given script overrides the country: zh with script hans and country tw gives zh_cn,
        // and zh with no script and no listed country also gives zh_cn.
        val language = when (locale.language) {
            "zh" -> if (locale.script == "hant" || locale.script == null && locale.country in listOf("tw", "hk", "mo")) "zh_tw" else "zh_cn"
            "in" -> "id"
            else -> locale.language
        }
        // A device locale never yields the bare "zh" code, even though the table has it, because
        // Chinese always resolves to zh_cn or zh_tw above.
        return language.takeIf { it in languages.values }
    }
}
