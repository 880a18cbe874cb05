/*
 * Reacts to activity lifecycle events by checking each created or resumed activity's intent,
 * recording its link and handing it to deliverPending. deliverPending calls the engine's callback
 * only after init has started and the callback is set. check and deliverPending both lock the
 * holder, so a link that arrives while another is being delivered is neither lost nor sent twice.
 * Links that PurchaseDeepLink recognises also go to sayPayUi at once, whatever the init state.
 */
package pellevan.saykit.core

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import java.lang.ref.WeakReference
import pellevan.saykit.SayKit
import pellevan.saykit.SayKitInitState

/**
 * Watches the app's activities for the deep link that opened them (a VIEW intent with a URL, at
 * creation or, after onNewIntent/setIntent, at resume) and reports each link once through the
 * deep-link callback; a link that comes before init (when the engine has set its callback) waits
 * for it.
 */
class DeepLinkHolder : Application.ActivityLifecycleCallbacks {
    /** the last link the app was opened with */
    @Volatile
    var value: String? = null
        private set

    /**
     * Remembers the last handled intent without keeping it alive. Intents are compared by
     * identity, so the same intent seen at creation and again at resume is reported once, while a
     * new intent with the same URL is reported again.
     */
    private var handled = WeakReference<Intent>(null)
    /**
     * Only the latest undelivered link is kept, so a second link that arrives before init replaces
     * the first.
     */
    private var pending: String? = null

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = check(activity.intent)

    override fun onActivityResumed(activity: Activity) = check(activity.intent)

    @Synchronized
    private fun check(intent: Intent?) {
        if (intent == null || intent.action != Intent.ACTION_VIEW || handled.get() === intent) return
        val url = intent.dataString ?: return
        handled = WeakReference(intent)
        value = url
        pending = url
        deliverPending()
        PurchaseDeepLink.of(url)?.let { AppDependencies.sayPayUi.value.onResultLink(it) }
    }

    /** Hands the waiting link to the callback, once init has started. */
    @Synchronized
    fun deliverPending() {
        // Returning here leaves pending set, so a later call made after init starts and the
        // callback exists still delivers the link.
        if (SayKit.initState == SayKitInitState.NotStarted) return
        val callback = SayKit.Callbacks.deepLinkReceivedCallback ?: return
        val url = pending ?: return
        // Cleared before the callback runs, so a callback that re-enters this method finds
        // nothing, and each link goes out at most once.
        pending = null
        callback(url)
    }

    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
