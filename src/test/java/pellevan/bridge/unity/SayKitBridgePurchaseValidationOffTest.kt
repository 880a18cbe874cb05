/*
 * Starts the store with a local config that turns purchase validation off. It records an in-app
 * purchase in the billing double and expects it to reach the game as non-confirmed. Nothing may
 * ever be posted to the server's validate path.
 */
package pellevan.bridge.unity

import com.android.billingclient.api.BillingClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SayKitBridgePurchaseValidationOffTest {

    @Test
    fun disablePurchaseValidationKeepsPurchasesWithoutAskingTheServer() {
        val (server, recorder) = startWithStore("""{"disableBilling":false,"disablePurchaseValidation":true}""")
        BillingClient.recordPurchase("gems", BillingClient.ProductType.INAPP)
        assertTrue(ServerSupport.await { recorder.nonConfirmedPurchases == 1 })
        assertTrue(answer { SayKitBridge.getNonConfirmedProducts(it) }!!.contains(""""productId":"gems""""))
        // Checked only after the purchase has already reached the game.
        assertEquals(0, server.posted("/purchases/validate").size)
    }
}
