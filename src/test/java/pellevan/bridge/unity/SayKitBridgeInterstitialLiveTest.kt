/*
 * Shows that a live-update answer setting the placement probability to zero refuses an
 * interstitial's show while availability stays true. The test writes a server data directory with
 * a base config and live/update.json, starts the server and initializes the bridge. It waits for
 * the skip service to take up placement_control, then checks availability, the refused show, and
 * the events for the placement config and the probability skip.
 */
package pellevan.bridge.unity

import android.app.Activity
import java.nio.file.Files
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import pellevan.saykit.core.AppDependencies

@RunWith(RobolectricTestRunner::class)
class SayKitBridgeInterstitialLiveTest {

    @Test
    fun aLiveUpdatesPlacementConfigDecidesTheShowButNotTheAvailability() {
        val data = Files.createTempDirectory("server")
        Files.createDirectories(data.resolve("config"))
        Files.createDirectories(data.resolve("live"))
        Files.writeString(data.resolve("config/pellevan.saykit.json"),
            """{"ads_settings":{"interstitial_placement":"interstitial-main","interstitial_timeout":0},"ads_groups":[{"group":"default"}]}""")
        Files.writeString(data.resolve("live/update.json"),
            """{"ads_settings":{"placement_control":1,"placement_config":{"default":{"probability":0}}}}""")
        val server = ServerSupport.start(data, "1.0")
        SayKitBridge.setCallback(ServerSupport.Recorder())
        Robolectric.buildActivity(Activity::class.java).setup()
        SayKitBridge.initIfNeeded("{}", null)
        // The live answer has to be applied before the show is tried, so the test waits for
        // controlEnabled first.
        assertTrue(ServerSupport.await { AppDependencies.skipService.value.controlEnabled == true })
        assertTrue(ServerSupport.await { SayKitBridge.isInterstitialAvailable("menu", 0) })
        // Probability 0 for the default group refuses the show even though the ad is loaded.
        assertFalse(SayKitBridge.showInterstitial("menu", 0))
        assertTrue(ServerSupport.await { server.events().any { "sk_ad_placement_config" in it } && server.events().any { "Probability" in it } })
    }
}
