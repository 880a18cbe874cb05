package pellevan.saykit.core

/**
 * The player's age range as the age check reports it; null where it tells nothing.
 */
data class AgeRequestInfo(
    val ageLower: Int?,
    val ageUpper: Int?,
    val installId: String?,
    val installCountLower: Int?,
    val installCountUpper: Int?,
    val withParentalConsent: Boolean?,
)
