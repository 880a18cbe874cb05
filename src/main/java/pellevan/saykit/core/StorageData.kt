package pellevan.saykit.core

/**
 * What storage.json holds. A field missing from the file reads as its default here.
 */
internal data class StorageData(
    val consetWasGranted: Boolean = false,
    val idfv: String? = null,
    val isPremium: Boolean = false,
    val isSmartUser: Boolean = false,
    val playerId: String? = null,
    val rateAppPopupWasShowed: Boolean = false,
    val overriddenSystemLanguage: Int? = null,
)
