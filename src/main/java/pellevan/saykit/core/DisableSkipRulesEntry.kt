package pellevan.saykit.core

/**
 * The actions screen's switch that turns the interstitial skip rules off: owner holds the flag
 * that FullscreenSkipService reads.
 */
class DisableSkipRulesEntry(
    id: String,
    title: String,
    value: Boolean,
    val owner: DebugSettingsImpl,
) : DebugToggleItem(id, title, null, value)
