/*
 * Suspending task that binds config for the given version, then records that version in userState
 * and marks ad settings as updated whether or not binding worked, returning whether it succeeded.
 */
package pellevan.saykit.core

import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope

internal class BindConfigLambda(
    private val owner: DebugSessionStore,
    private val version: String,
) : suspend (CoroutineScope) -> Boolean {
    override suspend fun invoke(scope: CoroutineScope): Boolean {
        LogHelper.logDebug(owner.delegate.logger(), "DebugManager", "bindConfig", "binding version=$version")
        val requestResult: Boolean? = try {
            owner.delegate.configBinder().bindConfig(version)
        } catch (e2: CancellationException) {
            throw e2
        } catch (e2: Throwable) {
            null
        }
        val success = requestResult ?: false
        LogHelper.logDebug(owner.delegate.logger(), "DebugManager", "bindConfig", "request result=$success")
        owner.userState.value = version
        (owner.delegate.adSettings() as AdSettingsHolder).setUpdated(true)
        return success
    }
}
