package pellevan.saykit.core

/** The server could not be asked for the web shop's purchases. */
object WebShopCheckFailed
