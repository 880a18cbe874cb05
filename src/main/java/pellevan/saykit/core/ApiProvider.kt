package pellevan.saykit.core

/**
 * The dependencies handed to the live-update timer.
 */
interface ApiProvider : LiveUpdatesTimerServices
