/*
 * Backs the offerwall screen. The URL is built once, from the saved-state extras that
 * OfferwallManagerImpl puts on the launch intent. The page's callbacks become state changes and
 * flow emissions that the screen collects.
 */
package pellevan.saykit.core;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.SharedFlowKt;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * The offerwall screen's state: the page to load (from the placement and no_ads the screen was
 * started with), whether it is shown or failed, and what the page asks for (close, rewards).
 */
public final class OfferwallViewModel extends ViewModel {
    public final Logger logger = AppDependencies.logger.getValue();
    /**
     * Starts as loaded; onLoadError is the method here that moves it to an ErrorState.
     */
    public final MutableStateFlow<PageState> state = StateFlowKt.MutableStateFlow(new LoadedState());
    /** Close requests; the activity finishes on each. */
    public final MutableSharedFlow<OfferwallEvent> closeEvents = SharedFlowKt.MutableSharedFlow(0, 1, BufferOverflow.DROP_OLDEST);
    /** The page's messages (RewardEvent), kept in order until collected. */
    public final MutableSharedFlow<Object> pageMessages = SharedFlowKt.MutableSharedFlow(0, 64, BufferOverflow.SUSPEND);
    public final String url;

    public OfferwallViewModel(OfferwallRepository repository, SavedStateHandle savedStateHandle) {
        String placement = savedStateHandle.get("placement");
        Boolean noAds = savedStateHandle.get("no_ads");
        // A missing placement becomes an empty string and a missing no_ads becomes false, so the
        // URL builder never gets null.
        this.url = repository.pageUrl(placement == null ? "" : placement, Boolean.TRUE.equals(noAds));
        logger.debug("[OfferwallViewModel][init] url=" + url);
    }

    /** A failed page load; message is null when the web view gave no description. */
    public void onLoadError(String message) {
        logger.debug("[OfferwallViewModel][loadError] " + message);
        state.setValue(new ErrorState(message));
    }

    public void onClose() {
        // tryEmit does not suspend. Because the flow keeps no replay, a close request sent while
        // nothing collects is not kept.
        closeEvents.tryEmit(new OfferwallClose());
    }

    public void onReward(String json) {
        logger.debug("[OfferwallViewModel][reward] " + json);
        // tryEmit does not suspend. If 64 messages are already waiting for a slow collector, it
        // returns false and this reward is not emitted; if nothing collects at all, the message is
        // not kept.
        pageMessages.tryEmit(new RewardEvent(json));
    }
}
