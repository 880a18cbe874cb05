/*
 * Waits until the support page has left its loading state, then launches opening it on the support
 * controller's scope with a fresh launch id. The shortcut event is tracked without waiting for the
 * page to open.
 */
package pellevan.saykit.core

import java.util.UUID
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.first
import pellevan.saykit.SayKitSupportCallback

class ShortcutCreateLambda(
    private val owner: SupportPageManager,
    private val callback: SayKitSupportCallback
) {
    suspend fun create() {
        owner.readyState.first { it !is SupportPageState.Loading }
        val holder = owner.dependencies.supportController() as SupportCallbackHolder
        val config = holder.dependencies.supportPageConfig() as SupportPageConfig
        val launchId = UUID.randomUUID().toString()
        holder.dependencies.scope.launch {
            OpenSupportPageAction(holder, callback, launchId, null).run()
        }
        owner.dependencies.eventTracker().track("sk_shortcut")
    }
}
