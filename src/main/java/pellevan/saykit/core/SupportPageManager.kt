/*
 * readyState starts as Loading and turns Ready at the end of start, whether or not a shortcut was
 * pushed. As activity callbacks, onStarted matches each started activity's intent against the
 * shortcut id. On a match it strips the extra and launches the page flow on the SDK scope, with a
 * callback that forwards to SayKit.supportPageOpenedCallback when that is set.
 */
package pellevan.saykit.core

import android.app.Activity
import android.content.Intent
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.core.graphics.drawable.IconCompat
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import pellevan.saykit.R
import pellevan.saykit.SayKit
import pellevan.saykit.SayKitSupportCallback

/**
 * The support page's app shortcut. Once init is done, the launcher gets a "Support" shortcut that
 * starts the game with EXTRA_SHORTCUT; an activity started with it opens the support page
 * (ShortcutCreateLambda, which waits for readyState to leave Loading), whose result goes to the
 * game as openSupportPage's does.
 */
class SupportPageManager(val dependencies: SupportPageDependencies) : ActivityCallbacks {
    val readyState = MutableStateFlow<SupportPageState>(SupportPageState.Loading)

    /** Called when init is done. */
    fun start() {
        val context = AppDependencies.application.value
        // With no launch intent there is no shortcut, yet readyState still turns Ready.
        context.packageManager.getLaunchIntentForPackage(context.packageName)?.let { launch ->
            ShortcutManagerCompat.pushDynamicShortcut(context, ShortcutInfoCompat.Builder(context, SHORTCUT_ID)
                .setShortLabel(context.getString(R.string.sk_shortcut_support_short))
                .setIcon(IconCompat.createWithResource(context, R.drawable.sk_shortcut_support))
                .setIntent(Intent(launch).setAction(Intent.ACTION_VIEW).putExtra(EXTRA_SHORTCUT, SHORTCUT_ID))
                .build())
        }
        readyState.value = SupportPageState.Ready
    }

    override fun onStarted(activity: Activity) {
        val intent = activity.intent ?: return
        // A normal launch has no such extra, and its null never equals the id.
        if (intent.getStringExtra(EXTRA_SHORTCUT) != SHORTCUT_ID) return
        // once per launch from the shortcut
        intent.removeExtra(EXTRA_SHORTCUT)
        val callback = SayKitSupportCallback { SayKit.supportPageOpenedCallback?.invoke(it) }
        // Runs on the SDK's scope, not the activity's, so the flow is not tied to this activity.
        AppDependencies.scope.value.launch { ShortcutCreateLambda(this@SupportPageManager, callback).create() }
    }

    override fun onStopped(activity: Activity) {
    }

    companion object {
        const val EXTRA_SHORTCUT = "sk_shortcut"
        const val SHORTCUT_ID = "sk_support"
    }
}
