package pellevan.saykit.core

/**
 * What the live updates keep across restarts: the timer and the hashes of the commands already run.
 */
data class SavedState(
    val timer: Timer,
    val hashes: List<String>,
)
