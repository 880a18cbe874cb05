/*
 * Exposes an AdServicesProvider through the ScopedServiceAccess calls purely by delegation. It
 * also starts the sound manager on that provider's scope unless remote config turns it off.
 */
package pellevan.saykit.core

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ServiceForwarder(services: AdServicesProvider) : SoundManagerController, ScopedServiceAccess {
    @JvmField
    val services: ScopedServiceAccess = services

    override fun getScope(): CoroutineScope {
        return this.services.getScope()
    }

    override fun getEventSender(): EventLogger {
        return this.services.getEventSender()
    }

    override fun getLogger(): Logger {
        return this.services.getLogger()
    }

    /**
     * Starts the sound manager only when the runtime flag disable_sound_manager is not enabled.
     */
    override fun startSoundManagerIfEnabled() {
        // The flag is read on each call, so a later config change affects only later calls. The
        // start is launched rather than awaited, and this method does not wait for it.
        if (!ConfigFlag.isEnabled(
                RemoteConfigManager.config.runtime.disable_sound_manager
            )
        ) {
            getScope().launch {
                SoundManagerStartAction(this@ServiceForwarder).run()
            }
        }
    }
}
