package pellevan.saykit.core

/**
 * One FPS report of the game engine, with the local time it arrived.
 */
data class FpsLog(val time: String, val value: String)
