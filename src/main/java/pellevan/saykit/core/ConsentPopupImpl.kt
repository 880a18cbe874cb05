/*
 * show opens the screen inside a callbackFlow and parks that flow's channel in answers. answer
 * sends into the channel and closes it, which ends the flow and clears answers again.
 */
package pellevan.saykit.core

import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import pellevan.saykit.feature.consent.ConsentActivity

/**
 * Opens the consent screen (ConsentActivity) with its texts. The flow that show returns gives the
 * screen's answer (true: accepted) and ends when the screen has answered.
 */
class ConsentPopupImpl(private val context: Context) : ConsentPopup {
    @Volatile
    private var answers: SendChannel<Boolean>? = null

    /**
     * The flow is cold: nothing opens until it is collected, and each collection opens a screen
     * and replaces answers, so only the latest screen can be answered.
     */
    fun show(title: String, textTop: String, accept: String, ok: String, textBottom: String): Flow<Boolean> = callbackFlow {
        answers = channel
        val intent = Intent(context, ConsentActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            .putExtra(ConsentActivity.TEXTS, arrayOf(title, textTop, accept, ok, textBottom))
        // screens are started from the main thread
        ContextCompat.getMainExecutor(context).execute { context.startActivity(intent) }
        // Suspends until answer closes the channel or the collector cancels, then forgets the
        // channel.
        awaitClose { answers = null }
    }

    /** The screen's answer; a second one, or one with no popup open, is dropped. */
    fun answer(accepted: Boolean) {
        answers?.run {
            trySend(accepted)
            close()
        }
    }
}
