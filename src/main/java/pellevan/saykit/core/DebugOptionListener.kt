package pellevan.saykit.core

/**
 * Hands a tapped option row to the screen's view model.
 */
class DebugOptionListener(@JvmField val handler: DebugListViewModel) : DebugRowListener
