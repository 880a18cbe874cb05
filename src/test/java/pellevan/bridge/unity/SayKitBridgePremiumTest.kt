/*
 * Turns premium on and off through the bridge and checks where the flag lands: the bridge's
 * getter, the premium manager the ad code reads, and storage.json. It also checks the two
 * analytics events it sends. Each change lands asynchronously, so every check polls.
 */
package pellevan.bridge.unity

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import pellevan.saykit.core.AppDependencies

@RunWith(RobolectricTestRunner::class)
class SayKitBridgePremiumTest {

    @Test
    fun enableAndDisableAreKeptTrackedAndSeenByTheAdCode() {
        val host = AnalyticsHost()
        host.init()
        val storage = AppDependencies.storageDirectory.value.directory.value.resolve("storage.json")
        assertFalse(SayKitBridge.isPremium())

        SayKitBridge.enablePremium(true)
        assertTrue(ServerSupport.await { SayKitBridge.isPremium() })
        // the ad managers read the same flag, which storage.json keeps for the next start
        assertTrue(AppDependencies.savedAdServices.premiumManager.isPremium.value)
        assertTrue(ServerSupport.await { storage.exists() && storage.readText().contains("\"isPremium\":true") })

        SayKitBridge.disablePremium()
        assertTrue(ServerSupport.await { !SayKitBridge.isPremium() })
        assertTrue(ServerSupport.await { storage.readText().contains("\"isPremium\":false") })
        val events = host.events(2)
        assertEquals(listOf("premium_enabled", "premium_disabled"), events.map { it["event"].asString })
        // Enabling with true sends Offerwall as extra1.
        assertEquals("Offerwall", events[0]["extra1"].asString)
        // Passes when extra1 is missing or JSON null.
        assertTrue(events[1]["extra1"]?.isJsonNull ?: true)
    }
}
