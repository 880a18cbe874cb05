/*
 * Registers a launcher activity for the app's package, starts the SDK and waits for init to
 * publish one dynamic shortcut labelled Support. Launching an activity with that shortcut's intent
 * makes the SDK start SupportPageActivity. A result sent through the page's JavaScript interface
 * Support then reaches the game's onSupportResult callback.
 */
package pellevan.bridge.unity

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.webkit.WebView
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.startup.InitializationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import pellevan.saykit.R
import pellevan.saykit.feature.support.SupportPageActivity

@RunWith(RobolectricTestRunner::class)
class SayKitBridgeSupportShortcutTest {
    @Test
    fun theSupportShortcutStartsTheGameAndOpensThePage() {
        val app = RuntimeEnvironment.getApplication()
        // the game's launcher screen, which the shortcut starts
        val launcher = ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = app.packageName; name = Activity::class.java.name } }
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName), launcher)
        Robolectric.setupContentProvider(InitializationProvider::class.java, "pellevan.saykit.androidx-startup")
        val host = AnalyticsHost()
        val results = mutableListOf<Boolean>()
        // Only onSupportResult is overridden; its calls collect in results.
        SayKitBridge.setCallback(object : SayKitBridgeStartTest.RecordingCallback(mutableListOf()) {
            override fun onSupportResult(success: Boolean) { results += success }
        })
        host.init()
        assertTrue(ServerSupport.await { ShortcutManagerCompat.getDynamicShortcuts(app).isNotEmpty() })
        val shortcut = ShortcutManagerCompat.getDynamicShortcuts(app).single()
        assertEquals("Support", shortcut.shortLabel)

        Robolectric.buildActivity(Activity::class.java, shortcut.intent).setup()
        ShadowLooper.idleMainLooper()
        var page: Intent? = null
        assertTrue(ServerSupport.await {
            // page keeps the first match across polls. The sequence takes started intents until
            // one names SupportPageActivity, and stops when the queue is empty.
            page = page ?: generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.component?.className == SupportPageActivity::class.java.name }
            page != null
        })
        // the page's result goes to the game as openSupportPage's does
        val screen = Robolectric.buildActivity(SupportPageActivity::class.java, page).setup().get()
        (shadowOf(screen.findViewById<WebView>(R.id.sk_web_view)!!).getJavascriptInterface("Support") as SupportPageActivity.Page).onResult(true)
        assertTrue(ServerSupport.await { results == listOf(true) })
    }
}
