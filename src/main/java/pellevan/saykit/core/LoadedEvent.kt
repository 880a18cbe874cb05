package pellevan.saykit.core

/** A unit's load came back, with the error when it failed. */
class LoadedEvent(val adUnitId: String, val error: LoadError?) : AdEvent
