/*
 * Opens the web shop at a URL and returns the outcome as a Result. The job waits for
 * awaitActivity, then under the owner's mutex clears owner.coroutine and sets owner.url to the
 * WebShopScreen class, and finally calls show with the URL.
 */
package pellevan.saykit.core

import java.util.concurrent.CancellationException
import kotlinx.coroutines.sync.withLock

class ShowWebShopJob(
    private val owner: SayPayPurchaseUiController,
    private val url: String,
) {
    suspend fun run(): Result<Unit> {
        val logger = owner.host.logger
        LogHelper.logDebug(logger, "SayPayPurchaseUiController", "showWebShop", "url=$url")

        return try {
            owner.host.activityRegistry.awaitActivity()

            val mutex = owner.mutex
            mutex.withLock {
                owner.coroutine = null
                owner.url = WebShopScreen::class
            }

            owner.show(url)
            Result.success(Unit)
        } catch (error: CancellationException) {
            throw error
        } catch (error: Throwable) {
            Result.failure(error)
        }
    }
}
