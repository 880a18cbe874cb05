package pellevan.saykit.core

import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pellevan.saykit.R

/**
 * The remote config screen (DebugRemoteConfigFragment): fetches the config again, then shows the
 * ad settings of the config in force (ConfigRepository), one row for each kind of ad.
 */
internal class ConfigViewModel(
    private val configRepository: ConfigRepository,
    private val gson: Gson,
    private val logger: Logger,
    billing: Stateful,
    scope: CoroutineScope,
    private val coroutineContexts: CoroutineContexts,
) : DebugListViewModel() {
    init {
        show()
    }

    private fun show() {
        val context = AppDependencies.application.value
        // no config rows before the first config is in force
        val config = runCatching { configRepository.config }.getOrNull()
        val parts = if (config == null) emptyList() else listOf("interstitial" to config.interstitial, "rewarded" to config.rewarded, "banner" to config.banner, "lite" to config.lite)
        items.value = listOf(
            DebugEntryItem(ID_UPDATE_CONFIG, context.getString(R.string.sk_debug_remote_config_update)),
            DebugEntryItem(ID_CURRENT_CONFIG, context.getString(R.string.sk_debug_config_current), R.drawable.sk_debug_ic_chevron),
        ) +
            parts.map { (name, part) -> DebugItem(name, name, gson.toJson(part), null) }
    }

    override fun onEntryClicked(entry: DebugEntry) {
        if (entry.id != ID_UPDATE_CONFIG) return
        (logger as Logger2).debug("[ConfigViewModel][update]")
        viewModelScope.launch {
            withContext(coroutineContexts.io) {
                RemoteConfigManager.reloadConfigManually()
                while (RemoteConfigManager.isLoading) delay(100)
            }
            show()
        }
    }

    companion object {
        const val ID_UPDATE_CONFIG = "remote_config_update"
        const val ID_CURRENT_CONFIG = "remote_config_current"
    }
}
