/*
 * Implementers supply the app context, the coroutine contexts to run on and a logger.
 */
package pellevan.saykit.core

import android.content.Context

/**
 * The context, coroutine contexts and logger that the SDK's id providers read.
 */
interface SdkDependencies {
    val coroutineContexts: CoroutineContexts
    val context: Context

    fun logger(): Logger
}
