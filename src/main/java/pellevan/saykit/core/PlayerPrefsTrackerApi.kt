package pellevan.saykit.core

/**
 * Reports the size of the engine's player prefs.
 */
interface PlayerPrefsTrackerApi
