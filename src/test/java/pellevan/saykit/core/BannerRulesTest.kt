/*
 * Checks banner timing and scoring without Android. BannerTimeouts.backoff doubles the wait per
 * failed round up to a 16 s cap. AdBannerCandidate.scorePerSecond scales a banner's revenue by
 * 100000 and divides it by the seconds it was shown.
 */
package pellevan.saykit.core

import java.lang.reflect.Proxy
import kotlin.time.Duration.Companion.seconds
import org.junit.Assert.assertEquals
import org.junit.Test

class BannerRulesTest {

    @Test
    fun failedRoundsBackOffDoublingUpTo16Seconds() {
        // Round 1 gives 2 s and round 4 gives 16 s; rounds 5 and 6 stay at 16 s.
        assertEquals(listOf(2, 4, 8, 16, 16, 16).map { it.seconds }, (1..6).map { BannerTimeouts.backoff(it) })
    }

    /** A banner that reports that revenue and nothing else. */
    private fun banner(revenue: Double) = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AdViewHandle::class.java)) { _, method, _ ->
        if (method.name == "rawScore") revenue else error("not asked: ${method.name}")
    } as AdViewHandle

    private fun score(revenue: Double, seconds: Int = 10) = AdBannerCandidate(banner(revenue), seconds.seconds).scorePerSecond

    @Test
    fun aBannerScoresItsRevenueTimes100000PerSecondOfShowing() {
        // 0.5 × 100000 / 10 s = 5000.
        assertEquals(5000.0, score(0.5), 0.0)
        // a banner shown twice as long must pay more than twice as much
        assertEquals(2500.0, score(0.5, 20), 0.0)
        // revenues within the same 0.00001 step tie
        assertEquals(score(0.000011), score(0.000014), 0.0)
        // an unknown (negative) revenue scores as 0
        assertEquals(0.0, score(-1.0), 0.0)
    }
}
