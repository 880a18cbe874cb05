/*
 * The shown-once flag is read and set in one lock on Storage. The store review is then requested
 * in the background on the started activity. Because of this, show reports success before any
 * review appears.
 */
package pellevan.saykit.core

import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.launch

/**
 * The rate-app popup: the store's in-app review on the started activity, at most once per install
 * (Storage.rateAppPopupWasShowed, kept in storage.json). A rating from the game's own popup goes on
 * to the store only when it is 4 or 5 stars.
 */
class RateAppPrompt(private val dependencies: AdServicesProvider) {
    private val reviews = StoreReviewRequester(dependencies.context.value)

    val wasShown: Boolean
        get() = synchronized(Storage) { Storage.rateAppPopupWasShowed }

    /** false when it was shown before. */
    fun show(): Boolean {
        // Checking and setting the flag under one lock means that when two calls race, only one of
        // them can see it unset and go on.
        synchronized(Storage) {
            if (Storage.rateAppPopupWasShowed) return false
            Storage.rateAppPopupWasShowed = true
            Storage.changes.tryEmit(Unit)
        }
        // A failure here is only logged, and the flag stays set, so the review is not tried again.
        dependencies.scope.launch {
            try {
                reviews.requestReview(dependencies.activityRegistry.awaitActivity())
            } catch (e: Exception) {
                if (e is CancellationException) throw e
                dependencies.logger.errorWithThrowable("[RateAppPrompt][show]", e)
            }
        }
        return true
    }

    /**
     * The && stops early: a rating of 3 returns false and leaves the flag unset, while a 5 goes on
     * to show().
     */
    fun showCustom(rate: Int): Boolean = rate >= 4 && show()
}
