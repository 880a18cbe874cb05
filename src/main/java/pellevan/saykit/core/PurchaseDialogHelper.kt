/*
 * Shows a dialog after a purchase through the presenter's showMessage, with a title, message and
 * button string for each case.
 */
package pellevan.saykit.core

import android.app.Activity
import pellevan.saykit.R

object PurchaseDialogHelper {
    @JvmStatic
    suspend fun showPurchaseResult(
        dialogShower: DialogPresenter,
        activity: Activity,
        result: PurchaseResult,
    ) {
        when (result) {
            is PurchaseSucceeded -> {
                // A success shows a dialog only when the result asks for confirmation. The
                // presenter must be a DialogPresenterImpl, or the cast throws ClassCastException.
                if (result.showConfirmation) {
                    (dialogShower as DialogPresenterImpl).showMessage(
                        activity,
                        R.string.sk_payments_purchase_success_title,
                        R.string.sk_payments_purchase_success_message,
                        R.string.sk_payments_purchase_success_action,
                    )
                }
            }
            is PurchaseFailed -> {
                // Only PurchaseFailedWithError shows the generic error dialog; any other failure
                // kind shows nothing.
                when (result) {
                    is PurchaseFailedWithError -> {
                        (dialogShower as DialogPresenterImpl).showMessage(
                            activity,
                            R.string.sk_general_error_title,
                            R.string.sk_general_error_message,
                            R.string.sk_general_error_button,
                        )
                    }
                }
            }
        }
    }
}
