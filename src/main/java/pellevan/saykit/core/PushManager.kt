/*
 * requestToken runs on the main context, asks for notification permission first when configured,
 * and then fetches. A received token is stored and then passed on through a launched callback.
 */
package pellevan.saykit.core

import kotlinx.coroutines.launch

/**
 * The push token: fetched when the game asks for it, kept for getNotificationToken, and handed to
 * the game through onNotificationTokenReceived.
 */
class PushManager(private val deps: AdServicesProvider) {
    /**
     * Created on first use, so the fetcher is built only when a token is first requested.
     */
    private val fetcher: TokenFetcher by lazy { FirebaseTokenFetcher(deps) }
    private val permission = NotificationPermissionRequester(deps)

    /** Null until a token has been received in this run. */
    @Volatile
    var token: String? = null
        private set

    /**
     * With customNotificationRequest the game asks for notifications at a moment of its own, which
     * is this call: the permission is asked here rather than at init.
     */
    fun requestToken() {
        // Each call launches a fresh fetch, even when a token is already held.
        deps.scope.launch(deps.coroutineContexts.main) {
            if (AppDependencies.localConfig.value.config.customNotificationRequest) permission.requestIfNeeded()
            fetcher.fetchToken(::onToken) { error ->
                LogHelper.logError(deps.logger, TAG, "requestToken", "Token request failed", error)
            }
        }
    }

    private fun onToken(token: String?) {
        // A null token is logged and leaves any earlier token in place.
        if (token == null) {
            LogHelper.logError(deps.logger, TAG, "onToken", "Empty token", null)
            return
        }
        // The token is stored before the callback is launched, so reading token during the
        // callback already sees it.
        this.token = token
        deps.scope.launch(deps.coroutineContexts.main, block = NotificationTokenCallbackLambda(token, TAG))
    }

    private companion object {
        const val TAG = "PushManager"
    }
}
