/*
 * A one-method contract whose implementers receive the state as a plain name string.
 */
package pellevan.saykit.core

/**
 * Takes the app's lifecycle state by name ("Foreground", "Background").
 */
interface LifecycleStateService {
    fun updateState(state: String)
}
