/*
 * Drives the SayPay billing purchase against answers planted on the local server at
 * saypay/check.json, and checks which BillingError each answer produces. Each call to purchase
 * first PUTs the answer, then runs the purchase synchronously inside runBlocking. So every check
 * sees only the answer planted just before it, which replaces the previous one.
 */
package pellevan.bridge.unity

import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import pellevan.saykit.core.*

@RunWith(RobolectricTestRunner::class)
class SayKitBridgeWebShopCheckTest {

    @Test
    fun theServersAnswerWhetherTheShopSellsAProductDecidesThePurchase() {
        val host = AnalyticsHost()
        host.init()
        // A minimal consumable item with no parent; every purchase below asks for it as product
        // coins_100.
        val item = object : ItemInfo {
            override fun getId() = "coins_100"
            override fun getName() = "Coins"
            override fun getType() = BillingProductType.Consumable
            override fun getParent() = null
        }
        fun purchase(answer: String): Any? {
            // The response is closed at once; only the answer the server now stores matters.
            OkHttpClient().newCall(Request.Builder().url(host.server.url() + "saypay/check.json").put(answer.toRequestBody()).build()).execute().close()
            return runBlocking { AppDependencies.sayPayBilling.value.purchase(item, "coins_100", false, OfferMetadata()) }.value
        }
        // The cast fails the test if an answer leads to anything other than a BillingError.
        fun status(answer: String) = (purchase(answer) as BillingError).message
        assertEquals("AlreadyOwned", status("""{"saypay":true,"status":"already_bought"}"""))
        assertEquals("PreviousPaymentStillPending", status("""{"saypay":true,"status":"processing"}"""))
        assertEquals("ProductNotSupported: status=country_not_supported", status("""{"saypay":true,"status":"country_not_supported"}"""))
        assertEquals("SayPayMissingWebPageUrl", status("""{"saypay":true,"status":"available"}"""))
        // saypay=false overrides an available status, even though a page URL is given.
        assertEquals("Unnamed: status=available saypay=false", status("""{"saypay":false,"status":"available","web_page_url":"x"}"""))
        assertEquals("Verification: blocked", status("""{"saypay":true,"status":"blocked"}"""))
        // Dispatches the two requests to the pellevan/bridge layer, which in the full code handles
        // the bridge initialization.
        assertEquals(BillingStatus.BillingUnavailable, (purchase("nonsense") as BillingError).status)
    }
}
