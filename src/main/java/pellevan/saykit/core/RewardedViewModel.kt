package pellevan.saykit.core

import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import pellevan.shared.platform.CurrentDuration

/**
 * The config binding store's view model as RewardedViewModelFactory builds it; no debug screen
 * shows it.
 */
class RewardedViewModel(
    sessionStore: SessionStore,
    gson: Gson,
    logger: Logger,
    scope: CoroutineScope,
    currentDuration: CurrentDuration,
    authStrategy: AuthStrategy,
    networkMonitor: NetworkMonitor,
    eventLogger: EventLogger,
) : DebugListViewModel()
