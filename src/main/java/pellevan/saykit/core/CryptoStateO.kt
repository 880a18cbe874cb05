package pellevan.saykit.core

/** The web-shop parameters the game set: the player's external id and the game's context. */
data class CryptoStateO(val externalId: String, val context: String?)
