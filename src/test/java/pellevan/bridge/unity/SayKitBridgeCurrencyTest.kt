/*
 * Checks that currency calls send soft_income and hard_outcome events and keep the new balances,
 * which are derived from the amount and the balance passed in.
 */
package pellevan.bridge.unity

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import pellevan.saykit.core.AppDependencies

@RunWith(RobolectricTestRunner::class)
class SayKitBridgeCurrencyTest {

    @Test
    fun incomeAndOutcomeAreSentAndTheNewTotalsKept() {
        val host = AnalyticsHost()
        host.init()
        SayKitBridge.trackSoftIncome(50, 100, "chest", "daily", "shop")
        SayKitBridge.trackHardOutcome(5, 20, "shop", "skin", "shop")
        val events = host.events(2)
        assertEquals(listOf("soft_income", "hard_outcome"), events.map { it["event"].asString })
        // params are the amount 50, the balance before 100 and 0.
        assertEquals(listOf(50L, 100L, 0L), events[0].params)
        assertEquals("chest", events[0]["extra1"].asString)
        // 100 + 50 gives the soft total 150; 20 − 5 gives the hard total 15.
        assertEquals(150L, AppDependencies.analytics.value.getCurrencySoft())
        assertEquals(15L, AppDependencies.analytics.value.getCurrencyHard())
    }
}
