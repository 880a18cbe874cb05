/*
 * deviceId reads deviceIdManager.value on every access and holds no copy of its own.
 */
package pellevan.saykit.core

import pellevan.shared.manager.DeviceIdManager

/**
 * The installation's device id.
 */
class IdentityInfoImpl(private val deviceIdManager: DeviceIdManager) : IdentityInfo {
    val deviceId: String get() = deviceIdManager.value
}
