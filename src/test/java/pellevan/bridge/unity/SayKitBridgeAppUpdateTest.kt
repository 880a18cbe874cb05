/*
 * Serves a runtime config that names an app update version and checks the update dialog against
 * the 1.4.0 that AnalyticsHost passes to the server. With 1.10 the dialog shows the config's
 * title, and tapping its button closes it and sends sk_app_update_popup_click. With 1.4 no dialog
 * appears.
 */
package pellevan.bridge.unity

import android.view.View
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import pellevan.saykit.R

@RunWith(RobolectricTestRunner::class)
class SayKitBridgeAppUpdateTest {

    private fun config(version: String) = """{"runtime": {"app_update_version": "$version", "app_update_title": "New version",
        "app_update_description": "Get the new levels", "app_update_button": "Update"}}"""

    @Test
    fun theUpdatePopupShowsWhenTheConfigNamesANewerVersionAndItsTapIsTracked() {
        // 1.10 counts as newer than 1.4.0 because the parts compare as numbers (10 against 4),
        // though as text 1.10 sorts first.
        val host = AnalyticsHost(config("1.10"))
        host.init()
        assertTrue(ServerSupport.await { ShadowDialog.getLatestDialog()?.isShowing == true })
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("New version", dialog.findViewById<TextView>(R.id.sk_app_update_title)!!.text.toString())
        dialog.findViewById<View>(R.id.sk_app_update_button)!!.performClick()
        assertTrue(ServerSupport.await { !dialog.isShowing })
        assertTrue(ServerSupport.await { host.server.events().any { it.contains("\"sk_app_update_popup_click\"") } })
    }

    @Test
    fun noPopupWhereTheInstalledVersionIsNotBelowTheConfigs() {
        AnalyticsHost(config("1.4")).init()
        // The await runs to its limit here, and no dialog may be showing when it ends.
        assertFalse(ServerSupport.await { ShadowDialog.getLatestDialog()?.isShowing == true })
    }
}
