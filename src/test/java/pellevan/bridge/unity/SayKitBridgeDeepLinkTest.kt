/*
 * Checks which deep links reach the engine's onDeepLinkReceived callback. The game activity is
 * opened with a link before the bridge has a callback. After init, a resume and another activity
 * starting must not report that link again. A new intent set on the running game is reported on
 * its next resume.
 */
package pellevan.bridge.unity

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.startup.InitializationProvider
import java.util.concurrent.CopyOnWriteArrayList
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SayKitBridgeDeepLinkTest {

    @Test
    fun theLinkAnActivityIsOpenedWithIsReportedOnce() {
        Robolectric.setupContentProvider(InitializationProvider::class.java, "pellevan.saykit.androidx-startup")
        val links = CopyOnWriteArrayList<String?>()
        // a link the game is opened with before init goes to the engine at init, once
        val game = Robolectric.buildActivity(Activity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("mygame://shop?item=7"))).setup()
        // Extends the start test's recording callback and overrides only the deep link method to
        // collect urls; the list passed to the parent is never read.
        SayKitBridge.setCallback(object : SayKitBridgeStartTest.RecordingCallback(CopyOnWriteArrayList()) {
            override fun onDeepLinkReceived(url: String?) {
                links += url
            }
        })
        SayKitBridge.initIfNeeded("{}", null)
        game.pause().resume()
        // Both the resume and the second activity's start happen after the first link was
        // reported, so a repeat of it would show as an extra entry.
        Robolectric.buildActivity(Activity::class.java).setup()
        // a new link delivered to the running game (onNewIntent, setIntent)
        game.get().intent = Intent(Intent.ACTION_VIEW, Uri.parse("mygame://level/3"))
        game.pause().resume()
        // Exactly two entries are expected: each link once, in the order delivered.
        assertEquals(listOf("mygame://shop?item=7", "mygame://level/3"), links)
    }
}
