package pellevan.saykit.core

/** A web-shop result was checked against the server; paid tells whether an unconfirmed purchase came back. */
data class WebShopCheckCompleted(val paid: Boolean)
