package pellevan.saykit.core

/** How a web-shop purchase ended, as its result dialog (PurchaseDialogHelper) tells it. */
sealed interface PurchaseResult

/** Bought; showConfirmation asks for the success dialog. */
class PurchaseSucceeded(val showConfirmation: Boolean) : PurchaseResult

/** Not bought, the player's own doing (canceled): no dialog. */
open class PurchaseFailed : PurchaseResult

/** Not bought because something failed: the general error dialog. */
class PurchaseFailedWithError(val error: Throwable?) : PurchaseFailed()
