/*
 * Holds the debug switches as MutableStateFlows. The debug menu writes a value, and other code
 * reads the current value or collects the flow to follow changes. Each instance starts from the
 * defaults shown, because nothing here loads or saves them. The last-impression map is a
 * ConcurrentHashMap, so ad callbacks and the debug menu can use it from different threads.
 */
package pellevan.saykit.core;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * Debug switches of this process, kept in memory.
 */
public final class DebugSettingsImpl {
    /**
     * Whether a shake opens the debug menu; set from the config's debugMenuTriggers.
     */
    public final MutableStateFlow<Boolean> shakeEnabled = StateFlowKt.MutableStateFlow(false);

    /**
     * The level set by SayKit.Debug.overrideTrackLevel; null while there is no override. The level
     * events then carry it in place of the game's level (LevelLogger), and the event filter reads
     * it in place of the config's analytic_log_level.
     */
    public final MutableStateFlow<Integer> trackLevel = StateFlowKt.MutableStateFlow(null);

    /**
     * Whether the interstitial skip rules are off (the debug row actions_disable_skip_rules):
     * FullscreenSkipService then lets every place show.
     */
    public final MutableStateFlow<Boolean> disableSkipRules = StateFlowKt.MutableStateFlow(false);

    /**
     * The billing environments chosen on the debug menu's billing environment screen for the
     * SayPay requests and for the web shop (BillingEnvironment values); null while none is.
     */
    public final MutableStateFlow<String> sayPayEnvironment = StateFlowKt.MutableStateFlow(null);

    public final MutableStateFlow<String> webShopEnvironment = StateFlowKt.MutableStateFlow(null);

    /**
     * Whether the banner may show; on unless the debug menu switches it off.
     */
    public final MutableStateFlow<Boolean> bannerEnabled = StateFlowKt.MutableStateFlow(true);

    /**
     * The JSON of the last impression of each ad format, for the debug menu.
     */
    public final java.util.Map<AdFormat, String> lastImpressions = new java.util.concurrent.ConcurrentHashMap<>();

    /**
     * Replaces any earlier JSON for the same format, so only the latest is kept. A null format or
     * null JSON throws NullPointerException, because ConcurrentHashMap accepts no nulls.
     */
    public final void trackImpression(AdFormat format, String json) {
        lastImpressions.put(format, json);
    }
}
