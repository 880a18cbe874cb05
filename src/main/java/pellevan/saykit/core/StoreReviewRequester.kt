/*
 * Runs two Play Tasks in order, each bridged into a coroutine: the ReviewInfo that
 * requestReviewFlow yields is passed to launchReviewFlow, and a failure of either resumes with its
 * exception. The manager is made on first use from the companion's factory, so a replacement
 * factory must be set before the first request.
 */
package pellevan.saykit.core

import android.app.Activity
import android.content.Context
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * The store's in-app review on an activity: asks for a review flow, then starts it; the store
 * decides whether it shows anything. Returns when the flow is done; throws when the store fails.
 */
class StoreReviewRequester(private val context: Context) {
    private val manager by lazy { managerFactory(context) }

    suspend fun requestReview(activity: Activity) {
        // Cancelling the coroutine leaves the Task running; a late listener call then resumes an
        // already cancelled continuation, which has no effect.
        val info = suspendCancellableCoroutine<ReviewInfo> { continuation ->
            manager.requestReviewFlow()
                .addOnSuccessListener { continuation.resume(it) }
                .addOnFailureListener { continuation.resumeWithException(it) }
        }
        suspendCancellableCoroutine<Unit> { continuation ->
            manager.launchReviewFlow(activity, info)
                .addOnSuccessListener { continuation.resume(Unit) }
                .addOnFailureListener { continuation.resumeWithException(it) }
        }
    }

    companion object {
        /** Makes the store's review manager: Play's; a test may put Play's FakeReviewManager here. */
        @JvmStatic
        var managerFactory: (Context) -> ReviewManager = ReviewManagerFactory::create
    }
}
