/*
 * Shows how the runtime flag strict_verification_enabled decides a purchase whose validation got
 * no verdict. The server's stored validation body is replaced with text it cannot parse, so
 * validating the purchase records ClientError in the validation table, keyed by purchase token.
 * With the flag at 1 the purchase is withheld from the game. After the flag is set to 0 directly
 * on the loaded config, a restore sync keeps and announces it.
 */
package pellevan.bridge.unity

import com.android.billingclient.api.BillingClient
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import pellevan.saykit.core.AppDependencies
import pellevan.saykit.core.RemoteConfigManager
import pellevan.saykit.core.ResponseCategory

@RunWith(RobolectricTestRunner::class)
class SayKitBridgePurchaseVerificationTest {

    @Test
    fun withoutAVerdictOnlyTheLenientCheckKeepsAPurchase() {
        val (server, recorder) = startWithStore(remoteConfig = """{"runtime":{"strict_verification_enabled":1}}""")
        // a stored body the validation cannot read: the server answers it with an error, no verdict
        OkHttpClient().newCall(Request.Builder().url(server.url() + "purchases/validate").put("not json".toRequestBody()).build()).execute().close()
        val gems = BillingClient.recordPurchase("gems", BillingClient.ProductType.INAPP)
        // Reads the stored result by purchase token on each call; it is null until validation has
        // finished.
        val verdict = { runBlocking { AppDependencies.billingDatabase.value.validationDao().get(gems.purchaseToken) }?.responseCategory }
        // under the strict check the purchase is not kept
        assertTrue(ServerSupport.await { verdict() == ResponseCategory.ClientError })
        assertEquals("[]", answer { SayKitBridge.getNonConfirmedProducts(it) })
        assertEquals(0, recorder.nonConfirmedPurchases)
        // the lenient check keeps it on the next sync
        RemoteConfigManager.config.runtime.strict_verification_enabled = 0
        // The answer is ignored: the call only starts a sync under the changed flag.
        answer { SayKitBridge.restoreProducts(0, it) }
        assertTrue(ServerSupport.await { recorder.nonConfirmedPurchases == 1 })
        assertTrue(answer { SayKitBridge.getNonConfirmedProducts(it) }!!.contains(gems.purchaseToken))
    }
}
