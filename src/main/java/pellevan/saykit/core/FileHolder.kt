package pellevan.saykit.core

/**
 * Holds a file of the app (DefaultFileHolder).
 */
interface FileHolder
