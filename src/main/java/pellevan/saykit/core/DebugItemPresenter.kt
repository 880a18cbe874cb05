package pellevan.saykit.core

/**
 * Hands a switch row's tap (DebugItemViewHolder2) to the screen it is on.
 */
class DebugItemPresenter(@JvmField val owner: DebugListFragment) : DebugRowListener
