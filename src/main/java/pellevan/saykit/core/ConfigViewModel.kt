/*
 * Builds the debug list once, in init: three fixed entries that open other screens, then one row
 * per ad kind showing that part of the config as Gson JSON.
 */
package pellevan.saykit.core

import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import pellevan.saykit.R

/**
 * The remote config screen (DebugRemoteConfigFragment): the choose config, current config and
 * localizations screens, then the ad settings of the config in force (ConfigRepository), one row
 * for each kind of ad.
 */
internal class ConfigViewModel(
    configRepository: ConfigRepository,
    gson: Gson,
    logger: Logger,
    billing: Stateful,
    scope: CoroutineScope,
    coroutineContexts: CoroutineContexts,
) : DebugListViewModel() {
    init {
        val context = AppDependencies.application.value
        // no config rows before the first config is in force
        val config = runCatching { configRepository.config }.getOrNull()
        // The rows keep a fixed order, interstitial, rewarded, banner, lite, and each name fills
        // both of DebugItem's first two arguments.
        val parts = if (config == null) emptyList() else listOf("interstitial" to config.interstitial, "rewarded" to config.rewarded, "banner" to config.banner, "lite" to config.lite)
        // items is set once, so the list does not follow later config changes.
        items.value = listOf(
            DebugEntryItem(ID_CHOOSE_CONFIG, context.getString(R.string.sk_debug_config_choose), R.drawable.sk_debug_ic_chevron),
            DebugEntryItem(ID_CURRENT_CONFIG, context.getString(R.string.sk_debug_config_current), R.drawable.sk_debug_ic_chevron),
            DebugEntryItem(ID_LOCALIZATIONS, context.getString(R.string.sk_debug_config_localizations), R.drawable.sk_debug_ic_chevron),
        ) +
            parts.map { (name, part) -> DebugItem(name, name, gson.toJson(part), null) }
    }

    companion object {
        const val ID_CHOOSE_CONFIG = "remote_config_choose"
        const val ID_CURRENT_CONFIG = "remote_config_current"
        const val ID_LOCALIZATIONS = "remote_config_localizations"
    }
}
