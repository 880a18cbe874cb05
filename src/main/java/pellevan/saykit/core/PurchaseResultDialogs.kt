/*
 * Turns the outcome of a purchase restore or a purchase into the matching dialog, or into no
 * dialog. Both functions run as suspend extensions on a DialogPresenter. Restore dialogs go
 * through showMessage, after casting the receiver to DialogPresenterImpl. Purchase failures go
 * through showAlert. Each function returns whatever the dialog call returns, or Unit when nothing
 * is shown.
 */
package pellevan.saykit.core

import android.app.Activity

import pellevan.saykit.R

/**
 * The receiver must be a DialogPresenterImpl, because any other implementation makes the cast
 * throw ClassCastException. The failure and no-purchases dialogs appear only in DialogMode.Always,
 * while the has-purchases dialog also appears in SuccessOnly.
 */
internal suspend fun DialogPresenter.restoreResult(
    activity: Activity,
    syncResult: PurchaseSyncResult,
    dialogMode: DialogMode,
): Any {
    // A failed restore shows no title, passing null where the success branches pass a title
    // resource.
    return if (syncResult.error != null) {
        if (dialogMode == DialogMode.Always) {
            (this as DialogPresenterImpl).showMessage(activity, null, R.string.sk_payments_restore_failed_title, R.string.sk_payments_purchase_success_action)
        } else Unit
    } else {
        // If data is null, both lists become null and count as empty, so the restore is treated as
        // finding no purchases.
        val entitlements = (syncResult.data as RestoredPurchases?)?.entitlements
        val subscriptions = (syncResult.data as RestoredPurchases?)?.subscriptions
        if (entitlements.isNullOrEmpty() && subscriptions.isNullOrEmpty()) {
            if (dialogMode == DialogMode.Always) {
                (this as DialogPresenterImpl).showMessage(activity, R.string.sk_payments_restore_success_title, R.string.sk_payments_restore_success_no_purchases_message, R.string.sk_payments_purchase_success_action)
            } else Unit
        } else if (dialogMode == DialogMode.Always || dialogMode == DialogMode.SuccessOnly) {
            (this as DialogPresenterImpl).showMessage(activity, R.string.sk_payments_restore_success_title, R.string.sk_payments_restore_success_has_purchase_message, R.string.sk_payments_purchase_success_action)
        } else {
            // A restore that found purchases shows nothing in any mode other than Always or
            // SuccessOnly.
            Unit
        }
    }
}

internal suspend fun DialogPresenter.purchaseResult(
    activity: Activity,
    syncResult: ApiResult,
): Any {
    // An error that is not a BillingParseError, or no error at all, takes the success dialog.
    return if (syncResult.error !is BillingParseError) {
        (this as DialogPresenterImpl).showMessage(
            activity,
            R.string.sk_payments_purchase_success_title,
            R.string.sk_payments_purchase_success_message,
            R.string.sk_payments_purchase_success_action,
        )
    } else {
        // A null code from parseError() falls through to the generic failure alert.
        when (syncResult.parseError()?.code) {
            // A user cancel and an unsupported request show nothing and yield Unit.
            BillingParseErrorCode.CanceledByUser,
            BillingParseErrorCode.NotSupported,
            -> Unit
            BillingParseErrorCode.Interrupted -> {
                showAlert(
                    activity,
                    R.string.sk_payments_purchase_interrupted_title,
                    R.string.sk_payments_purchase_interrupted_message,
                    R.string.sk_payments_purchase_failed_action,
                )
            }
            BillingParseErrorCode.AlreadyOwned -> {
                showAlert(
                    activity,
                    R.string.sk_payments_purchase_already_bought_title,
                    R.string.sk_payments_purchase_already_bought_message,
                    R.string.sk_payments_purchase_failed_action,
                )
            }
            // An invalid signature is reported with the same pending dialog as a pending purchase.
            BillingParseErrorCode.Pending,
            BillingParseErrorCode.InvalidSignature,
            -> {
                showAlert(
                    activity,
                    R.string.sk_payments_purchase_pending_title,
                    R.string.sk_payments_purchase_pending_message,
                    R.string.sk_payments_purchase_pending_action,
                )
            }
            // Verification failures reuse the pending dialog's action label rather than the failed
            // one.
            BillingParseErrorCode.InvalidBody,
            BillingParseErrorCode.RequestFailed,
            -> {
                showAlert(
                    activity,
                    R.string.sk_payments_purchase_verification_failed_title,
                    R.string.sk_payments_purchase_verification_failed_message,
                    R.string.sk_payments_purchase_pending_action,
                )
            }
            else -> {
                showAlert(
                    activity,
                    R.string.sk_payments_purchase_failed_title,
                    R.string.sk_payments_purchase_failed_message,
                    R.string.sk_payments_purchase_failed_action,
                )
            }
        }
    }
}
