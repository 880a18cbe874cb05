/*
 * Checks FullscreenSkipService.checkSkipByPlace against remote configs parsed by the SDK's config
 * parser and stored in RemoteConfigManager.config. The helpers each do one thing: config replaces
 * the remote config, check asks about one place with the other arguments fixed, and level sets the
 * analytics level that placement rules read. The second test turns on placement control. That
 * setting must be pushed into the service through updatePlacementConfig after the config is set.
 */
package pellevan.saykit.core

import androidx.startup.InitializationProvider
import kotlin.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FullscreenSkipServiceTest {
    private lateinit var service: FullscreenSkipService

    @Before
    fun start() {
        // Running the startup provider sets up AppDependencies before the service is taken from
        // it.
        Robolectric.setupContentProvider(InitializationProvider::class.java, "pellevan.saykit.androidx-startup")
        service = AppDependencies.skipService.value
    }

    private fun config(json: String) {
        RemoteConfigManager.config = AppDependencies.configParser.value.parse(json)
    }

    /**
     * Every check passes false, Duration.ZERO and false for the other arguments; only the place
     * and the load mode vary.
     */
    private fun check(place: String, mode: LoadMode = LoadMode.Show) = service.checkSkipByPlace(place, false, Duration.ZERO, mode, false)

    private fun level(level: Int) {
        (AppDependencies.analytics.value as AnalyticsStore).analyticLevel = level
    }

    @Test
    fun aPlaceFollowsItsStatusAndGroup() {
        config("""{"ads_groups":[{"group":"default"}],"ads_places":[{"place":"shop","group":"default","status":"off"},
            {"place":"lost","group":"nowhere","status":"skip"},{"place":"odd","group":"default","status":"sometimes"}]}""")
        assertEquals(Skip(SkipReason.PlaceOff), check("shop"))
        assertEquals(Skip(SkipReason.GroupNotFound), check("lost"))
        // An unknown status such as sometimes ends as PlaceNotFound, not as a skip by status.
        assertEquals(Skip(SkipReason.PlaceNotFound), check("odd"))
        // unlisted: the default group, whose delays are all zero
        assertEquals(NoSkip(), check("menu"))
        config("{}")
        // With no groups configured, even the default group is missing.
        assertEquals(Skip(SkipReason.GroupNotFound), check("menu"))
        // With true as the second argument, the missing group no longer leads to a skip.
        assertEquals(NoSkip(), service.checkSkipByPlace("menu", true, Duration.ZERO, LoadMode.Show, false))
    }

    @Test
    fun underPlacementControlThePlacementsRulesDecide() {
        config("""{"ads_groups":[{"group":"default"}],"ads_settings":{"placement_control":1,"placement_config":{"places":{
            "start3":{"skip_after_level_start":3},"every2":{"skip_after_every_levels":2},"never":{"probability":0},"always":{"probability":100}}}}}""")
        service.updatePlacementConfig(1, RemoteConfigManager.config.ads_settings.placementConfig)
        level(2)
        // start3 still skips at level 2; from level 3 on it does not.
        assertEquals(Skip(SkipReason.LevelStart), check("start3"))
        level(3)
        assertEquals(NoSkip(), check("start3"))
        // an interstitial closed at level 3: "every2" waits two levels
        AppDependencies.skipSettings.value.onClosed(AdType3.Interstitial)
        level(4)
        // Level 4 is one level after the close, so every2 still skips.
        assertEquals(Skip(SkipReason.LevelEvery), check("every2"))
        level(5)
        assertEquals(NoSkip(), check("every2"))
        // Probability 0 skips and records 0; probability 100 never skips and records 100.
        assertEquals(Skip(SkipReason.Probability, 0), check("never"))
        assertEquals(NoSkip(100), check("always"))
        // The Availability mode answers NoSkipAvailability even for a place that skips when shown.
        assertEquals(NoSkipAvailability, check("never", LoadMode.Availability))
        // control off: the group's rules again
        service.updatePlacementConfig(0, null)
        // With control off, never falls back to the default group's rules, which do not skip.
        assertEquals(NoSkip(), check("never"))
    }
}
