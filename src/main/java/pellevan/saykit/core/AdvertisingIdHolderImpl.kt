/*
 * The id is read through the manager on every access, never stored here, so it tracks the
 * manager's current value.
 */
package pellevan.saykit.core

import pellevan.shared.manager.AdvertisingIdManager

/**
 * The advertising id as loaded at init; before that, the zero UUID.
 */
class AdvertisingIdHolderImpl(private val advertisingIdManager: AdvertisingIdManager) : AdvertisingIdHolder {
    val advertisingId: String get() = advertisingIdManager.value
}
