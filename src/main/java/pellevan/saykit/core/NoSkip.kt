package pellevan.saykit.core

/** The ad may show; probability is the placement's raw value when a placement rule decided. */
data class NoSkip(val probability: Int? = null) : SkipResult
