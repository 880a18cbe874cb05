package pellevan.saykit.core

import android.view.View
import kotlin.time.Duration.Companion.seconds
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class BannerRulesTest {

    @Test
    fun failedRoundsBackOffDoublingUpTo16Seconds() {
        assertEquals(listOf(2, 4, 8, 16, 16, 16).map { it.seconds }, (1..6).map { BannerTimeouts.backoff(it) })
    }

    private fun candidate(revenue: Double, seconds: Int = 10) = AdBannerCandidate(object : AdViewHandle {
        override val view: View get() = error("not shown")
        override fun rawScore() = revenue
        override fun destroy() = Unit
    }, seconds.seconds)

    /** The index of the candidate BannerController picks. */
    private fun pick(vararg candidates: AdBannerCandidate) = candidates.indexOf(BannerController.choose(candidates.toList()))

    @Test
    fun theBestScorePerSecondWinsAndTheFirstOnATie() {
        // revenue x 100000, rounded, per second of showing
        assertEquals(5000.0, candidate(0.5).scorePerSecond, 0.0)
        assertEquals(1, pick(candidate(0.1), candidate(0.3), candidate(0.2)))
        assertEquals(0, pick(candidate(0.3), candidate(0.3)))
        // a banner shown twice as long must pay more than twice as much
        assertEquals(0, pick(candidate(0.3), candidate(0.5, 20)))
        // revenues within the same 0.00001 step tie
        assertEquals(0, pick(candidate(0.000011), candidate(0.000014)))
        // an unknown (negative) revenue scores as 0
        assertEquals(0, pick(candidate(-1.0), candidate(0.0)))
        assertNull(BannerController.choose(emptyList()))
    }
}
