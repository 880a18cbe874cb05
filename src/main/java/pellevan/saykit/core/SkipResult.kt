package pellevan.saykit.core

/** What the skip rules say of a fullscreen ad: Skip, NoSkip or NoSkipAvailability. */
sealed interface SkipResult
