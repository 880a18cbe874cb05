/*
 * Each test reaches its subject through getSayPromoServiceLocator for the Robolectric application.
 * It sets up directories, files or fakes by hand, runs the suspend calls inside runBlocking, and
 * then checks what is left on disk or what came back.
 */
package pellevan.saypromo

import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import pellevan.saypromo.common.FreeSpaceChecker
import pellevan.saypromo.platform.AvailableStorageMemory

/** The rules under the promo jobs: template cache, disk reservations, offline rotation. */
@RunWith(RobolectricTestRunner::class)
class PromoRulesTest {
    private val locator = getSayPromoServiceLocator(RuntimeEnvironment.getApplication())

    @Test
    fun templateCacheKeepsTheMostRecentlyUsedAndCleansOnRequest() = runBlocking {
        val files = locator.filesManager
        // Last-modified times from 1000 to 5000 ms make t1 the oldest and t5 the newest.
        for (i in 1..5) files.getTemplateDir("t$i").apply { mkdirs() }.setLastModified(i * 1000L)
        // Touching t1 marks it as just used, so trimming to 3 keeps t1, t4 and t5 and drops t2 and
        // t3.
        files.touchTemplate("t1")
        files.trimTemplatesCache(keep = 3)
        val templates = files.getTemplateDir("t1").parentFile!!
        assertEquals(listOf("t1", "t4", "t5"), templates.list()!!.sorted())
        files.clearTemplatesCache()
        assertEquals(0, templates.list()!!.size)
    }

    @Test
    fun diskSpaceIsReservedWhileAWriteRuns() = runBlocking {
        // Reports 10 MiB free for any path, so only the checker's own tracking changes the
        // outcome.
        val tenMiB = object : AvailableStorageMemory {
            override suspend fun get(path: String): Long = 10L shl 20
        }
        val checker = FreeSpaceChecker(object : FreeSpaceChecker.Dependencies {
            override val availableStorageMemory = tenMiB
        })
        val fiveMiB = 5L shl 20
        // a second 5 MiB while the first runs leaves less than the 1 MiB margin
        val second = checker.checkAndTrack("/", fiveMiB) { runCatching { checker.checkAndTrack("/", fiveMiB) { } }.exceptionOrNull() }
        // runCatching catches the inner call's failure and the outer block returns it, so the
        // outer 5 MiB write still completes.
        assertTrue(second is SayPromoThrowable.NoSpace)
        // Once the outer call has returned, its 5 MiB is no longer held, so a lone 5 MiB fits
        // again and the block's value comes back.
        assertEquals("done", checker.checkAndTrack("/", fiveMiB) { "done" })
    }

    @Test
    fun offlineCreativesRotateOldestFirstThenClear() = runBlocking {
        val type = File(locator.filesManager.offlineCreativesDirectory, "buttons")
        // b gets 1000 and a gets 2000, so b is the oldest. Each gets a minimal bid_response.json.
        for ((i, id) in listOf("b", "a").withIndex()) {
            File(type, id).mkdirs()
            File(type, "$id/bid_response.json").writeText("""{"requestId":"r$id","creativeSettings":{"x":$i}}""")
            File(type, id).setLastModified(1000L * (i + 1))
        }
        val manager = locator.offlineCreativeManager
        // Three picks over two creatives give b, a, b: oldest first, then back round.
        val picks = List(3) { manager.pickCached(SayPromoOfflineAdMode.Interactive)?.creativeId }
        assertEquals(listOf("b", "a", "b"), picks)
        // Simple mode finds none of these creatives.
        assertEquals(null, manager.pickCached(SayPromoOfflineAdMode.Simple))
        // After clearing, Interactive mode reports nothing cached.
        locator.sayPromoOffline.clearOfflineCreatives()
        assertEquals(false, locator.sayPromoOffline.hasCached(SayPromoOfflineAdMode.Interactive))
    }
}
