package pellevan.bridge.unity

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import pellevan.saykit.core.AppDependencies
import standin.Received

@RunWith(RobolectricTestRunner::class)
class SayKitBridgeRateAppTest {

    @Test
    fun theStoresReviewShowsOnceAndOnlyAfterAHighRating() {
        AnalyticsHost().init()
        val received = mutableListOf<String>()
        // the game's own popup got 3 stars: nothing goes to the store
        assertFalse(SayKitBridge.showCustomRateAppPopup(3))
        assertFalse(SayKitBridge.getRateAppStatus())

        assertTrue(SayKitBridge.showRateAppPopup())
        assertTrue(ServerSupport.await { received.addAll(Received.take()); "review launchReviewFlow Activity" in received })
        assertTrue(SayKitBridge.getRateAppStatus())
        assertFalse(SayKitBridge.showRateAppPopup())
        assertFalse(SayKitBridge.showCustomRateAppPopup(5))
        val storage = AppDependencies.storageDirectory.value.directory.value.resolve("storage.json")
        assertTrue(ServerSupport.await { storage.exists() && storage.readText().contains("\"rateAppPopupWasShowed\":true") })
    }
}
