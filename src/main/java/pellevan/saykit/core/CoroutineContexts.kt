/*
 * Binds the three standard kotlinx dispatchers and acts as its own ConfigProvider, so
 * getCoroutineContexts returns this same object.
 */
package pellevan.saykit.core

import kotlinx.coroutines.Dispatchers

/**
 * Main for UI work, io for disk and network, default for computation.
 */
class CoroutineContexts : ConfigProvider, CoroutineContextsProvider {
    override fun getCoroutineContexts(): ConfigProvider = this

    override val main = Dispatchers.Main
    override val io = Dispatchers.IO
    override val default = Dispatchers.Default
}
