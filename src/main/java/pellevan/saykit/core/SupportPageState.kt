/*
 * Two stateless objects, compared by identity; neither holds any state.
 */
package pellevan.saykit.core

/**
 * Whether the support page can open (SupportPageManager.readyState): not before init is done.
 */
sealed interface SupportPageState {
    object Loading : SupportPageState

    object Ready : SupportPageState
}
