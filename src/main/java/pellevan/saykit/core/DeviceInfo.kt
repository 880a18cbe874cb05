package pellevan.saykit.core

/**
 * Whether the device looks like an emulator, and the build property that says so.
 * The accessor sets' getDeviceInfo() (AppServiceLocator, AppServices2, ContextDependencies, SdkEnvironment) return it.
 */
data class DeviceInfo(val isEmulator: Boolean, val reason: String?)
