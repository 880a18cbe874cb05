/*
 * Drives an in-play ad from start to finish. A config with one in-play unit and a session count of
 * one makes the ad available, and showInPlay places a MaxAdView inside the activity's content view
 * at the given rectangle. hideInPlay then removes the view and uses up the count. Last, the
 * mediation debugger call has to start the debugger activity.
 */
package pellevan.bridge.unity

import android.view.ViewGroup
import android.widget.FrameLayout
import com.applovin.mediation.ads.MaxAdView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SayKitBridgeInPlayTest {

    @Test
    fun anInPlayAdShowsAtTheGamesRectangleUpToTheSessionsCount() {
        // inplay_ads_count 1 allows one show per session, so availability turns false after the
        // first hide.
        val host = AdsHost("""{"inplay_id":"inplay-main","inplay_ads_count":1}""")
        host.await { SayKitBridge.isInPlayAvailable() }
        assertTrue(SayKitBridge.showInPlay(10, 20, 300, 250))
        val content = host.activity.findViewById<ViewGroup>(android.R.id.content)!!
        fun shown() = content.allViews().filterIsInstance<MaxAdView>()
        host.await { shown().size == 1 }
        val params = shown()[0].layoutParams as FrameLayout.LayoutParams
        // The four showInPlay arguments become the left margin, top margin, width and height of
        // the view's FrameLayout params.
        assertEquals(listOf(10, 20, 300, 250), listOf(params.leftMargin, params.topMargin, params.width, params.height))
        SayKitBridge.hideInPlay()
        host.await { shown().isEmpty() }
        // the session's one in-play ad is used up
        assertFalse(SayKitBridge.isInPlayAvailable())

        SayKitBridge.showMediationDebugger()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        val started = mutableListOf<String?>()
        // Each poll drains every started activity into the list, and the list keeps earlier
        // drains, so the debugger is found even when other activities start before it.
        host.await { generateSequence { app.nextStartedActivity }.forEach { started += it.component?.className }; "com.applovin.mediation.MaxDebuggerActivity" in started }
    }
}
