package pellevan.saykit.core

/**
 * Hands a switch row's tap (DebugToggleViewHolder) to the screen it is on.
 */
class DebugItemPresenter(@JvmField val owner: DebugListFragment) : DebugRowListener
