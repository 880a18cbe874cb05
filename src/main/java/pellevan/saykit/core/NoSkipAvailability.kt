package pellevan.saykit.core

/** The ad may show: under placement control an availability check never skips. */
data object NoSkipAvailability : SkipResult
