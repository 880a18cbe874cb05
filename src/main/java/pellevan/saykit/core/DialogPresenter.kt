/*
 * Title, message and action are passed as Int ids, and callers suspend until the answer comes
 * back.
 */
package pellevan.saykit.core

import android.app.Activity

/** Shows the result dialogs of the purchase jobs over the game's activity; answers whether it showed. */
interface DialogPresenter {
    suspend fun showAlert(activity: Activity, title: Int, message: Int, action: Int): PopupResult
}
