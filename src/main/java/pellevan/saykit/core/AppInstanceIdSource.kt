package pellevan.saykit.core

/**
 * Reports the analytics app-instance id as an event.
 */
interface AppInstanceIdSource
