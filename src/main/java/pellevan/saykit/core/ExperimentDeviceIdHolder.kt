package pellevan.saykit.core

/**
 * Holds the experiment device id that events carry.
 */
interface ExperimentDeviceIdHolder
