/*
 * Runs one login pass while holding the feature's lock, so concurrent calls run one after another.
 * login either resets and clears the auth strategy when the feature is disabled, or publishes the
 * loaded user id and tracks an event. Any failure other than cancellation is logged and handed to
 * ErrorHandlerTask on the io context.
 */
package pellevan.saykit.core

import java.util.concurrent.CancellationException
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

internal class LoginTask(private val feature: AuthFeature) {

    suspend fun run() {
        feature.lock.withLock {
            val name = "init"
            runCatching {
                login(name)
            }.fold(
                onSuccess = {},
                onFailure = {
                    // Cancellation is passed on, not handled as a login failure
                    if (it is CancellationException) throw it
                    if (feature.state.value == null) {
                        val state = AuthState(null, 3)
                        feature.state.value = state
                    }
                    LogHelper.logError(feature.dependencies.logger, "SayLogin", name, null, it)
                    withContext(feature.dependencies.coroutineContexts.io) {
                        ErrorHandlerTask(feature, name, it).run()
                    }
                }
            )
        }
    }

    private suspend fun login(name: String) {
        // The as-cast throws ClassCastException for any other strategy type, and run's failure
        // branch then handles it.
        val authStrategy = feature.dependencies.authStrategy as AuthStrategyImpl
        if (!feature.enabled) {
            authStrategy.reset()
            authStrategy.clear()
            feature.state.value = AuthState(null, 3)
            LogHelper.logDebug(feature.dependencies.logger, "SayLogin", name, "feature is disabled")
            return
        }
        val state = AuthState(authStrategy.loadUserId(), 2)
        feature.state.value = state
        // A null user id ends the pass here, with code 2 published and no tracking event.
        val uid = state.uid ?: return
        val map = authStrategy.loadUserProperties()
        val params = LoginParamsBuilder.build(uid, map)
        feature.dependencies.eventLogger.track("sk_auth", 1L, extra1 = params)
        LogHelper.logDebug(feature.dependencies.logger, "SayLogin", name, "user is logged in")
    }
}
