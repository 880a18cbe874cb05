/*
 * Two tests of the store review. The first replaces StoreReviewRequester.managerFactory with a
 * wrapper around Play's FakeReviewManager that records the activity class its flow ran on. It then
 * checks the bridge's rules: a custom rating of 3 sends nothing to the store, and showRateAppPopup
 * launches the review once and sets the status. Every later request is refused, and the shown flag
 * is saved in storage.json. The second test uses the real factory and expects
 * PLAY_STORE_NOT_FOUND, since the device lacks the Play Store app.
 */
package pellevan.bridge.unity

import android.app.Activity
import com.google.android.play.core.review.ReviewException
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.android.play.core.review.model.ReviewErrorCode
import com.google.android.play.core.review.testing.FakeReviewManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import pellevan.saykit.core.AppDependencies
import pellevan.saykit.core.StoreReviewRequester

@RunWith(RobolectricTestRunner::class)
class SayKitBridgeRateAppTest {

    @Test
    fun theStoresReviewShowsOnceAndOnlyAfterAHighRating() {
        // Play's own fake review manager, noting the activity its flow is launched on
        val launched = mutableListOf<String>()
        StoreReviewRequester.managerFactory = { context ->
            val fake = FakeReviewManager(context)
            object : ReviewManager by fake {
                override fun launchReviewFlow(activity: Activity, info: ReviewInfo) =
                    fake.launchReviewFlow(activity, info).addOnSuccessListener { launched += activity.javaClass.simpleName }
            }
        }
        AnalyticsHost().init()
        // the game's own popup got 3 stars: nothing goes to the store
        assertFalse(SayKitBridge.showCustomRateAppPopup(3))
        assertFalse(SayKitBridge.getRateAppStatus())

        assertTrue(SayKitBridge.showRateAppPopup())
        assertTrue(ServerSupport.await { launched == listOf("Activity") })
        assertTrue(SayKitBridge.getRateAppStatus())
        // Once the review has shown, both the store popup and the custom popup are refused, even
        // with a 5-star rating.
        assertFalse(SayKitBridge.showRateAppPopup())
        assertFalse(SayKitBridge.showCustomRateAppPopup(5))
        val storage = AppDependencies.storageDirectory.value.directory.value.resolve("storage.json")
        // The flag reaches the file asynchronously, so the test polls until the file exists and
        // holds it.
        assertTrue(ServerSupport.await { storage.exists() && storage.readText().contains("\"rateAppPopupWasShowed\":true") })
    }

    @Test
    fun withoutThePlayStoreAppTheReviewFails() {
        StoreReviewRequester.managerFactory = ReviewManagerFactory::create
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // runCatching turns the exception thrown by requestReview into a Result. The call runs on
        // the IO dispatcher, away from the test thread.
        val review = GlobalScope.async(Dispatchers.IO) { runCatching { StoreReviewRequester(activity).requestReview(activity) } }
        assertTrue(ServerSupport.await { review.isCompleted })
        // exceptionOrNull is null on success, so the cast also fails the test if the review
        // unexpectedly succeeds.
        val failure = review.getCompleted().exceptionOrNull() as ReviewException
        assertEquals(ReviewErrorCode.PLAY_STORE_NOT_FOUND, failure.errorCode)
    }
}
