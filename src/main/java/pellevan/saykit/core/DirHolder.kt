package pellevan.saykit.core

/**
 * Holds a directory of the app (DefaultDirHolder).
 */
interface DirHolder
