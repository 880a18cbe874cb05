/*
 * Checks two billing rules. First, how Play Billing response codes map to BillingStatus and a
 * purchase JSON's state to a purchase state name. Second, how PurchaseRevenueTracker sends
 * purchase revenue to Facebook under the runtime config. The second test changes
 * RemoteConfigManager's runtime fields and the local config between calls, so each call is judged
 * by the settings in place at that moment. The Facebook log is read from Received once at the end.
 */
package pellevan.saykit.core

import androidx.startup.InitializationProvider
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.Purchase
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import pellevan.saykit.SayKitConfig
import standin.Received

@RunWith(RobolectricTestRunner::class)
class BillingRulesTest {

    @Test
    fun storeAnswersMapToStatusesAndPurchaseStates() {
        val codes = listOf(
            BillingResponseCode.OK, BillingResponseCode.USER_CANCELED, BillingResponseCode.ITEM_UNAVAILABLE,
            BillingResponseCode.ITEM_ALREADY_OWNED, BillingResponseCode.ITEM_NOT_OWNED, BillingResponseCode.DEVELOPER_ERROR,
            BillingResponseCode.SERVICE_DISCONNECTED, BillingResponseCode.BILLING_UNAVAILABLE, BillingResponseCode.NETWORK_ERROR,
            BillingResponseCode.ERROR, 99,
        )
        // An unknown code such as 99 falls to Error, and both SERVICE_DISCONNECTED and
        // BILLING_UNAVAILABLE become BillingUnavailable.
        assertEquals(
            "Ok Canceled Unavailable AlreadyOwned NotOwned InvalidParam BillingUnavailable BillingUnavailable NetworkError Error Error",
            codes.joinToString(" ") { BillingStatus.of(it).name },
        )
        // the store's JSON says 0 for paid, 4 for waiting on payment
        val states = listOf(0, 4, 2).map { BillingManager.purchaseState(Purchase("""{"purchaseState":$it}""", "")) }
        assertEquals(listOf("Purchased", "Pending", "Unknown"), states)
    }

    @Test
    fun purchaseRevenueGoesToFacebookAsTheRuntimeConfigSays() {
        Robolectric.setupContentProvider(InitializationProvider::class.java, "pellevan.saykit.androidx-startup")
        val runtime = RemoteConfigManager.config.runtime
        val tracker = PurchaseRevenueTracker()
        // Sent before fb_purchase_ads_revenue is set, this amount yields no fb_mobile_purchase
        // line, as the final check shows.
        tracker.reportPurchaseRevenue(1.5)
        runtime.fb_purchase_ads_revenue = 1
        // With the flag on, a zero amount still yields no fb_mobile_purchase line.
        tracker.reportPurchaseRevenue(0.0)
        // with a session setting it is summed for the session and kept, not logged
        runtime.fb_purchase_ads_revenue_session = 1
        tracker.reportPurchaseRevenue(1.5)
        tracker.reportPurchaseRevenue(1.0)
        // 1.5 + 1.0 = 2.5, kept under FbSession.tag in the SDK preferences.
        assertEquals(2.5f, AppDependencies.sayKitPrefs.value.getFloat(FbSession.tag, 0f))
        // logged alone: a purchase with its currency, or with Facebook's own purchase logging on, its value only
        runtime.fb_purchase_ads_revenue_session = 0
        tracker.reportPurchaseRevenue(2.0)
        AppDependencies.localConfig.value.config = SayKitConfig(facebookAutoLoggingEnabled = true)
        tracker.reportPurchaseRevenue(3.0)
        // Exactly two purchase lines are expected; every earlier call, before the flag or while
        // session summing was on, logged none.
        assertEquals(
            listOf("facebook logEvent fb_mobile_purchase 2.0 {fb_content_type=product, fb_currency=USD, version=a2}", "facebook logEvent fb_mobile_purchase 3.0 {version=a2}"),
            Received.take().filter { "fb_mobile_purchase" in it },
        )
    }
}
