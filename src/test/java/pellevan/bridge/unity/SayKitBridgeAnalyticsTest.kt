package pellevan.bridge.unity

import androidx.startup.InitializationProvider
import com.google.gson.JsonParser
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import pellevan.saykit.core.AppDependencies

@RunWith(RobolectricTestRunner::class)
class SayKitBridgeAnalyticsTest {

    private fun storedEvents() = runBlocking {
        // the tracker stores in the background; wait until the queue has reached the database
        repeat(50) { if (AppDependencies.analyticsStorage.value.getLatestEvents(100, emptyList()).size >= 1) return@repeat; Thread.sleep(20) }
        AppDependencies.analyticsStorage.value.getLatestEvents(100, emptyList())
            .map { JsonParser.parseString(String(it.body)).asJsonObject }
    }

    @Test
    fun trackEventIsStored() {
        Robolectric.setupContentProvider(InitializationProvider::class.java, "pellevan.saykit.androidx-startup")
        pellevan.saykit.SayKit.trackEvent("custom", 1, 2, 3, "a", null, "t")
        val event = storedEvents().single()
        assertEquals("custom", event["event"].asString)
        assertEquals(3, event["param3"].asLong)
        assertEquals("t", event["tag"].asString)
    }
}
