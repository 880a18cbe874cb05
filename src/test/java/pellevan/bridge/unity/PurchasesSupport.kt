/*
 * Billing test support. It writes a product catalogue, and optionally a remote config, under a
 * temp data folder, starts the server on it, and initialises the bridge with billing enabled,
 * waiting until init completes. answer turns a callback-style bridge call into a blocking one.
 * PurchasesRecorder collects the product-check events the bridge reports.
 */
package pellevan.bridge.unity

import android.app.Activity
import java.nio.file.Files
import java.nio.file.Path
import java.util.concurrent.CopyOnWriteArrayList
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import server.SdkServer

/** The store's catalogue on the server stand-in: an in-app product and a monthly subscription (without a formatted price, with an offer). */
const val CATALOGUE = """[{"productId":"gems","type":"inapp","title":"Gems","description":"100 gems","price_micros":990000,"currency":"USD","formatted_price":"$0.99"},
{"productId":"vip","type":"subs","title":"VIP","description":"No ads","price_micros":4990000,"currency":"USD","billing_period":"P1M","offer_id":"intro"}]"""

/** Starts the SDK with billing on, over a server whose data folder holds the catalogue (and the remote config, if given), and an activity. */
internal fun startWithStore(config: String = """{"disableBilling":false}""", remoteConfig: String? = null): Pair<SdkServer, PurchasesRecorder> {
    val data: Path = Files.createTempDirectory("server")
    Files.createDirectories(data.resolve("play"))
    Files.writeString(data.resolve("play/products.json"), CATALOGUE)
    if (remoteConfig != null) Files.writeString(Files.createDirectories(data.resolve("config")).resolve("pellevan.saykit.json"), remoteConfig)
    val server = ServerSupport.start(data, "1.0")
    val recorder = PurchasesRecorder()
    SayKitBridge.setCallback(recorder)
    // Init starts before the activity exists here. The wait after setup() covers completion either
    // way.
    SayKitBridge.initIfNeeded(config, null)
    Robolectric.buildActivity(Activity::class.java).setup()
    assertTrue(ServerSupport.await { SayKitBridge.isInitialized() })
    return server to recorder
}

/** Calls a job with a callback and waits for its one answer. */
fun answer(job: (SayKitStringCallback) -> Unit): String? {
    val answers = CopyOnWriteArrayList<String?>()
    // The list is thread-safe because the job may answer from another thread. Only the first
    // answer is returned, and the test fails if none arrives in time.
    job(SayKitStringCallback { answers.add(it) })
    assertTrue(ServerSupport.await { answers.isNotEmpty() })
    return answers[0]
}

internal class PurchasesRecorder : ServerSupport.Recorder() {
    val checked = CopyOnWriteArrayList<String?>()

    override fun onInAppProductChecked(event: String?) {
        checked += event
    }
}
