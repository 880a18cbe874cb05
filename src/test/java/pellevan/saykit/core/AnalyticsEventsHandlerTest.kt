/*
 * Checks that AnalyticsEventsHandler sends stored events in batches and keeps them while the
 * server is stopped. The handler takes every dependency from AppDependencies.savedAdServices
 * except the analytics config, which sets a batch size of 2.
 */
package pellevan.saykit.core

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import pellevan.bridge.unity.AnalyticsHost
import pellevan.saykit.feature.analytics.database.EventEntity

@RunWith(RobolectricTestRunner::class)
class AnalyticsEventsHandlerTest {

    @Test
    fun storedEventsGoOutInBatchesInTrackedOrderAndStayWhileTheServerIsDown() = runBlocking {
        val host = AnalyticsHost()
        val storage = AppDependencies.analyticsStorage.value
        val handler = AnalyticsEventsHandler(object : AnalyticsEventsHandlerDependencies by AppDependencies.savedAdServices {
            override val analyticsConfig = AnalyticsConfig(batchSize = 2)
        })
        for (i in 1..5) storage.add(EventEntity(0, "{\"n\":$i}".toByteArray(), i.toLong()))
        // With the server stopped the send fails, and all five rows stay stored.
        host.server.stop()
        handler.sendStoredEvents()
        assertEquals(5, storage.getLatestEvents(10, emptyList()).size)

        // A new AnalyticsHost brings up a fresh server, whose posted list starts empty.
        val server = AnalyticsHost().server
        handler.sendStoredEvents()
        // the newest batch first, each batch in the order tracked
        assertEquals(listOf("{\"n\":4}\n{\"n\":5}", "{\"n\":2}\n{\"n\":3}", "{\"n\":1}"), server.posted("/events"))
        assertEquals(0, storage.getLatestEvents(10, emptyList()).size)
    }
}
