/*
 * Three contexts by role; ConfigDownloader runs its blocking request on io.
 */
package pellevan.saykit.core

import kotlin.coroutines.CoroutineContext

/**
 * The coroutine contexts the SDK runs its work on.
 */
interface ConfigProvider {
    val main: CoroutineContext
    val io: CoroutineContext
    val default: CoroutineContext
}
