package pellevan.saykit.core

/**
 * Keeps the text typed into a row in the rows of the screen's view model (store).
 */
class DebugPresenterImpl(val store: DebugListViewModel) : DebugPresenter
