/*
 * Toggles go into the AdsRegistry flow, and every value that flow emits rebuilds the rows through
 * DebugAdsSettingsCollector, in a collection tied to viewModelScope that ends when the view model
 * is cleared.
 */
package pellevan.saykit.core

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update

/**
 * The ads screen (DebugAdsFragment): a switch per kind of ad (AdsRegistry), listed again by
 * DebugAdsSettingsCollector whenever one changes.
 */
class AdsViewModel(
    val context: Application,
    sessionTracker: SessionTracker,
    val preferences: AdsRegistry,
    savedStateHandle: SavedStateHandle,
) : BaseAdViewModel(savedStateHandle) {
    @Suppress("PropertyName")
    val _items = items

    init {
        // A state flow emits its current value to a new collector, so the rows are built once at
        // start as well as after each change.
        preferences.flow.onEach { DebugAdsSettingsCollector(this).collect() }.launchIn(viewModelScope)
    }

    override fun onItemToggled(item: DebugToggleItem, checked: Boolean) {
        // the banner's own check (BannerAdManager) reads the debug settings' switch
        if (item.id == "ads_banner_enabled") AppDependencies.debugSettings.value.bannerEnabled.value = checked
        // An unknown id keeps the same value, and a state flow drops an equal value, so no rebuild
        // follows.
        preferences.flow.update {
            when (item.id) {
                "ads_interstitial_enabled" -> it.copy(adsInterstitialEnabled = checked)
                "ads_rewarded_enabled" -> it.copy(adsRewardedEnabled = checked)
                "ads_banner_enabled" -> it.copy(adsBannerEnabled = checked)
                else -> it
            }
        }
    }
}
