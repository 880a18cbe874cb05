/*
 * Models a banner request's outcome as a sealed pair, so a when over LoadSuccess and LoadFailure
 * needs no else branch.
 */
package pellevan.saykit.core

/** What one banner request gave: a loaded banner, or why none loaded. */
sealed interface LoadResult

class LoadSuccess(val handle: AdViewHandle) : LoadResult {
    override fun toString(): String = "LoadSuccess(handle=$handle)"
}

class LoadFailure(val error: LoadError) : LoadResult {
    override fun toString(): String = "LoadFailure(error=$error)"
}
