/*
 * Checks that a chunk started with a number reports, on completion, that number and the seconds
 * played. It also checks that a later failed call, with no chunk open, sends nothing.
 */
package pellevan.bridge.unity

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SayKitBridgeChunkTest {

    @Test
    fun aChunkEndsOnceWithItsNumberAndSeconds() {
        val host = AnalyticsHost()
        host.init()
        SayKitBridge.trackChunkStarted("a", 7, "p", "t", "level")
        host.play(8)
        SayKitBridge.trackChunkCompleted("p2", "t2", "level")
        // no chunk is open any more: nothing is sent
        SayKitBridge.trackChunkFailed("p3", "t3", "level")
        // A plain event follows so events(3) would catch a stray third chunk event ahead of it.
        SayKitBridge.trackEvent("end", 0, 0, 0, 0, null, null, null, null)
        val events = host.events(3)
        assertEquals(listOf("chunk_started", "chunk_completed", "end"), events.map { it["event"].asString })
        // params are the chunk number 7, the 8 seconds played and 0.
        assertEquals(listOf(7L, 8L, 0L), events[1].params)
        // extra1 keeps the start's value, while extra2 and tag come from the completion call.
        assertEquals(listOf("a", "p2", "t2"), listOf("extra1", "extra2", "tag").map { events[1][it].asString })
    }
}
