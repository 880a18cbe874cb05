package pellevan.saykit.core

/**
 * Tells whether the device is an emulator (EmulatorDetector).
 */
interface DeviceInfoSource
