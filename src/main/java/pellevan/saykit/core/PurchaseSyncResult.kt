/*
 * The constructor argument errorCode is kept and exposed as error.
 */
package pellevan.saykit.core

/** What a sync of the purchases gave: its data, or the error it failed with (the data may still be partial). */
class PurchaseSyncResult(val data: Any?, errorCode: Throwable?) {
    val error: Throwable? = errorCode
}
