package pellevan.saykit.core

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ServiceForwarder(services: AdServicesProvider) : SoundManagerController, ScopedServiceAccess {
    private val services: ScopedServiceAccess = services

    override fun getScope(): CoroutineScope {
        return this.services.getScope()
    }

    override fun getNetwork(): EventLogger {
        return this.services.getNetwork()
    }

    override fun getStorage(): Logger {
        return this.services.getStorage()
    }

    override fun getPrefs(): SettingsStore {
        return this.services.getPrefs()
    }

    override fun getPlatform(): SessionTracker {
        return this.services.getPlatform()
    }

    /**
     * Starts the sound manager only when the runtime flag disable_sound_manager is not enabled;
     * the ConfigHolder cast throws if getPlatform() returns anything else.
     */
    fun startSoundManagerIfEnabled() {
        if (!isEnabled(
                (this.services.getPlatform() as ConfigHolder).runtime.disable_sound_manager
            )
        ) {
            // Launched on the services scope, so this method returns before the start action has
            // run.
            getScope().launch {
                SoundManagerStartAction(this@ServiceForwarder).run()
            }
        }
    }
}
