package pellevan.saykit.core

/**
 * Tells whether the device is an emulator (DeviceInfoProvider2).
 */
interface DeviceInfoSource
