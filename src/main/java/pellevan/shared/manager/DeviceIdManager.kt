/*
 * Returns the stored 32-digit installation id and creates and stores one on the first read. A hit
 * reads the settings without locking; only a miss takes the lock.
 */
package pellevan.shared.manager

import pellevan.shared.common.IdGenerator
import pellevan.shared.platform.SettingsProperty

/**
 * An id for this installation: made once, then kept in the settings so it stays the same across
 * launches.
 */
class DeviceIdManager(private val dependencies: Dependencies) {

    interface Dependencies {
        val settingsProperty: SettingsProperty
        val idGenerator: IdGenerator
    }

    /**
     * Each read goes to SettingsProperty, so the id is not held in memory.
     */
    val value: String
        get() = dependencies.settingsProperty[KEY_DEVICE_ID] ?: createLocked()

    // Checked again under the lock so two first readers do not store two different ids.
    private fun createLocked(): String = synchronized(lock) {
        dependencies.settingsProperty[KEY_DEVICE_ID]
            ?: dependencies.idGenerator.generate(ID_LENGTH)
                .also { dependencies.settingsProperty[KEY_DEVICE_ID] = it }
    }

    private companion object {
        const val KEY_DEVICE_ID = "device_id"
        const val ID_LENGTH = 32
        /**
         * The lock lives in the companion, so it is shared by every instance in the process, not
         * kept per manager.
         */
        val lock = Any()
    }
}
