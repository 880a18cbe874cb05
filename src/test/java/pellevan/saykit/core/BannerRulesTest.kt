package pellevan.saykit.core

import kotlin.time.Duration.Companion.seconds
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import standin.AdPlaceholders

class BannerRulesTest {

    @Test
    fun failedRoundsBackOffDoublingUpTo16Seconds() {
        assertEquals(listOf(2, 4, 8, 16, 16, 16).map { it.seconds }, (1..6).map { BannerTimeouts.backoff(it) })
    }

    @Test
    fun theBestPayingBannerWinsAndTheFirstOnATie() {
        fun ad(unit: String, revenue: Double) = unit to AdPlaceholders.maxAd(unit, AdPlaceholders.Placeholder("n", "c", revenue), null)
        assertEquals("b", BannerController.choose(listOf(ad("a", 0.1), ad("b", 0.3), ad("c", 0.2)))?.first)
        assertEquals("a", BannerController.choose(listOf(ad("a", 0.3), ad("b", 0.3)))?.first)
        assertNull(BannerController.choose(emptyList<Pair<String, com.applovin.mediation.MaxAd>>()))
    }
}
