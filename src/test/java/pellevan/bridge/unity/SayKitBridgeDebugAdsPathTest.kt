/*
 * Checks that opening a group on the debug menu's Ads page lists only the places in that group,
 * each with its status text.
 */
package pellevan.bridge.unity

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import pellevan.bridge.unity.DebugScreens.idle
import pellevan.bridge.unity.DebugScreens.row
import pellevan.bridge.unity.DebugScreens.texts
import pellevan.saykit.feature.debug.DebugMenuActivity

@RunWith(RobolectricTestRunner::class)
class SayKitBridgeDebugAdsPathTest {
    @Test
    fun pathPageListsTheAdPlacesOfItsGroup() {
        AdsHost("""{"interstitial_placement":"interstitial-main"},"ads_places":[{"place":"shop","group":"store","status":"off"},""" +
            """{"place":"menu","group":"default","status":"always"},{"place":"level_end","group":"store"}]""")
        val menu = Robolectric.buildActivity(DebugMenuActivity::class.java).setup().get()
        idle()
        row(menu, "Ads").performClick()
        idle()
        row(menu, "store").performClick()
        idle()
        // The menu place is in another group and is left out; shop's status off reads Hidden, and
        // level_end with no status reads "-".
        assertEquals(listOf("store", "shop", "Hidden", "level_end", "-"), texts(menu))
    }
}
