/*
 * Shows a Dialog whose message names the ad-free duration and wires its two buttons to the
 * caller's callbacks.
 */
package pellevan.saykit.core

import android.app.Activity
import android.app.Dialog
import android.widget.TextView
import pellevan.saykit.R

/** The popup over an offline ad that offers an ad-free period: confirm buys it, close declines. */
internal class OfflineAdPurchasePopup(private val activity: Activity) {

    fun show(minutes: Int, onConfirm: () -> Unit, onDecline: () -> Unit) {
        val dialog = Dialog(activity)
        dialog.setTitle(R.string.sk_offline_ad_buy_alert_title)
        dialog.setContentView(R.layout.sk_offline_ad_popup)
        // The duration is given in whole hours: 90 minutes shows as 1, and anything under 60 shows
        // as 0.
        val duration = activity.getString(R.string.sk_offline_ad_buy_alert_duration_text, minutes / 60)
        dialog.findViewById<TextView>(R.id.sk_offline_popup_message)!!.text =
            activity.getString(R.string.sk_offline_ad_buy_alert_text, duration)
        dialog.findViewById<TextView>(R.id.sk_offline_popup_confirm)!!.setOnClickListener {
            // The cancel listener is cleared before dismissing, so confirming never also fires
            // onDecline.
            dialog.setOnCancelListener(null)
            dialog.dismiss()
            onConfirm()
        }
        // Close cancels rather than dismisses, so it goes through the cancel listener, as the back
        // key does.
        dialog.findViewById<TextView>(R.id.sk_offline_popup_close)!!.setOnClickListener { dialog.cancel() }
        dialog.setOnCancelListener { onDecline() }
        dialog.show()
    }
}
