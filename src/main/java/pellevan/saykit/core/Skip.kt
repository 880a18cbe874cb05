package pellevan.saykit.core

/** The ad is not shown, for reason; probability is the placement's raw value when a placement rule decided. */
data class Skip(val reason: SkipReason, val probability: Int? = null) : SkipResult
