/*
 * One pure function decides from three inputs; the config value wins, and only a value other than
 * 0 or 1 falls through to the country check.
 */
package pellevan.saykit.core

/**
 * Tells whether GDPR applies to this player. The config can decide it (1 applies, 0 does not);
 * otherwise it applies in the countries of the EEA, the United Kingdom and Switzerland, by the
 * country the server found for this device, else the device's own country.
 */
object GdprChecker {
    private val COUNTRIES = setOf(
        "AT", "BE", "BG", "HR", "CY", "CZ", "DK", "EE", "FI", "FR", "DE", "GR", "HU", "IE", "IT", "LV",
        "LT", "LU", "MT", "NL", "PL", "PT", "RO", "SK", "SI", "ES", "SE", "IS", "LI", "NO", "GB", "CH",
    )

    /**
     * A blank server country falls back to the device's, which is trimmed and uppercased, so " de"
     * matches DE; null from both never matches.
     */
    fun isApplicable(configured: Int, serverCountry: String?, deviceCountry: String?): Boolean = when (configured) {
        1 -> true
        0 -> false
        else -> (serverCountry?.takeIf { it.isNotBlank() } ?: deviceCountry)?.trim()?.uppercase() in COUNTRIES
    }
}
