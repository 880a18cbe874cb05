package pellevan.saykit.core

/** An analytics event by its name; the fullscreen impressions are these. */
internal abstract class TrackedEvent(val name: String)
