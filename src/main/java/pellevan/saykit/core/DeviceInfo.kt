package pellevan.saykit.core

/**
 * Whether the device looks like an emulator, and the build property that says so.
 */
data class DeviceInfo(val isEmulator: Boolean, val reason: String?)
