/*
 * Feeds five bids into the promo loader, one at a time, and checks the error kind each one ends
 * in. The bids are built from the test server's own answer. They are an empty answer, a cut-off
 * one, the unchanged answer with no disk room, one pointing at a template the server lacks, and
 * one pointing at a port where nothing answers.
 */
package pellevan.bridge.unity

import android.util.Base64
import java.util.concurrent.CopyOnWriteArrayList
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowStatFs
import pellevan.bridge.unity.SayKitBridgePromoTest.Companion.creative
import pellevan.bridge.unity.SayKitBridgePromoTest.Companion.start
import pellevan.saykit.core.AppDependencies
import pellevan.saypromo.SayPromoAdLoadCallback
import pellevan.saypromo.SayPromoAdLoadError

/** A bid's load fails with the kind of error its cause has. */
@RunWith(RobolectricTestRunner::class)
class SayKitBridgePromoLoadErrorsTest {
    private val seen = CopyOnWriteArrayList<String>()

    private val loadCallback = object : SayPromoAdLoadCallback {
        override fun onSuccess(requestId: String?) { seen += "loaded" }
        override fun onError(error: SayPromoAdLoadError) { seen += "$error" }
    }

    @Test
    fun loadErrorsMapToTheirKinds() {
        // room = false leaves the disk stats unregistered, so the first filled answer finds no
        // space.
        val server = start(creative("c1"), room = false)
        // Fetches one bid answer from the test server; the other filled bids are derived from it.
        val answer = String(java.net.URL(server.url() + "promo/ad").openStream().readBytes())
        val bids = listOf(
            """{"status":"empty"}""",
            """{"status":""",
            answer,
            answer.replace("promo/template/c1.gz", "promo/template/none.gz"),
            answer.replace(server.url(), "http://127.0.0.1:1/"),
        )
        for (bid in bids) {
            // the disk has no room for the first filled answer, then 40 MiB
            if (bid === bids[3]) ShadowStatFs.registerStats(RuntimeEnvironment.getApplication().filesDir, 20_000, 10_000, 10_000)
            // Each bid goes to createAd as Base64 with no line wrapping.
            AppDependencies.sayPromo.value.createAd("main", Base64.encodeToString(bid.toByteArray(), Base64.NO_WRAP)).load(loadCallback)
            // Waits until this bid's result is in before sending the next, so the results stay in
            // bid order.
            assertTrue(ServerSupport.await { seen.size == bids.indexOf(bid) + 1 })
        }
        // Each error's text is cut at its first parenthesis, so only the kind is compared.
        assertEquals(listOf("NoFill", "Parse", "NoSpace", "Server", "NoInternet"), seen.map { it.substringBefore('(') })
    }
}
