/*
 * Holds the support page's address, read from the saved state that the screen's intent fills, and
 * reports once, when the page closes, whether the player submitted an issue. onPageClosed marks
 * itself reported before it launches anything, so a second close sends nothing. The report runs on
 * the scope of the provider, which must be a SupportCallbackHolder or the cast throws.
 */
package pellevan.saykit.core

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import pellevan.saykit.feature.support.SupportPageActivity

/**
 * The support page's state (SupportPageActivity, from SupportPageViewModelFactory): the page's address that
 * OpenSupportPageAction put in the screen's intent, and its result, which goes to the game's
 * callback once, when the page closes.
 */
class SupportPageViewModel(
    repository: SupportPageRepository,
    settings: SupportPageSettings,
    urlFactory: UrlFactory,
    eventLogger: EventLogger,
    coroutineContexts: ConfigProvider,
    val provider: SupportPageProvider,
    reportSink: ReportSink,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {
    /**
     * Throws when the saved state has no address, so the screen must be started with EXTRA_URL
     * set.
     */
    val url: String = savedStateHandle[SupportPageActivity.EXTRA_URL]!!

    /** Set by the page (Support.onResult); a page closed otherwise submitted nothing. */
    @Volatile
    var submitted = false

    /**
     * Guards onPageClosed so that the callback fires at most once per view model.
     */
    private var reported = false

    fun onPageClosed() {
        if (reported) return
        reported = true
        val holder = provider as SupportCallbackHolder
        // The submitted flag is read now, so a change after this launch does not reach the report.
        @Suppress("UNCHECKED_CAST")
        holder.scope.launch(block = IssueSubmittedLambda(holder, submitted, null) as suspend CoroutineScope.() -> Unit)
    }
}
