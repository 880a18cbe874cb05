/*
 * Checks that a game which asks for notifications itself gets no permission prompt and no token at
 * init. When requestNotificationToken is called, the bridge requests POST_NOTIFICATIONS on the
 * foreground activity. It then delivers one token both to the callback and to
 * getNotificationToken.
 */
package pellevan.bridge.unity

import android.Manifest
import android.app.Activity
import androidx.startup.InitializationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SayKitBridgeNotificationTokenTest {

    @Test
    fun requestedTokenReachesTheCallbackAndTheGetter() {
        Robolectric.setupContentProvider(InitializationProvider::class.java, "pellevan.saykit.androidx-startup")
        val game = shadowOf(Robolectric.buildActivity(Activity::class.java).setup().get())
        val tokens = mutableListOf<String?>()
        // Overrides only the token callback; every other callback goes to the recording base with
        // a throwaway list.
        SayKitBridge.setCallback(object : SayKitBridgeStartTest.RecordingCallback(mutableListOf()) {
            override fun onNotificationTokenReceived(token: String?) {
                tokens += token
            }
        })
        // the game asks for notifications itself: not at init, but when it requests the token
        SayKitBridge.initIfNeeded("""{"customNotificationRequest":true}""", null)
        waitUntil { SayKitBridge.isInitialized() }
        assertNull(game.lastRequestedPermission)
        assertNull(SayKitBridge.getNotificationToken())

        SayKitBridge.requestNotificationToken()
        waitUntil { tokens.isNotEmpty() }
        // The token delivered here carries the local: prefix.
        assertTrue(tokens.single()!!.startsWith("local:"))
        assertEquals(tokens.single(), SayKitBridge.getNotificationToken())
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, game.lastRequestedPermission.requestedPermissions.single())
    }
}
