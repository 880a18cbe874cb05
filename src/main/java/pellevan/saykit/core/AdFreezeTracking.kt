package pellevan.saykit.core

/** Watches shown fullscreen ads for ones that do not close in time. */
internal interface AdFreezeTracking {
    /** Starts watching; once per tracker, when the ads start. */
    fun startTracking()
}
