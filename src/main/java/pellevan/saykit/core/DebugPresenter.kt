package pellevan.saykit.core

/**
 * Takes what is typed into a debug screen's text rows (DebugItemViewHolder).
 */
interface DebugPresenter
