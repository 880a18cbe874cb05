/*
 * Shows the AdsViewModel rows but handles taps itself, without passing them on to the view model.
 * A row with id "ads_shown_ads" or the "ads_path_" prefix navigates through the hosting activity,
 * and any other tap does nothing.
 */
package pellevan.saykit.core

import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import pellevan.saykit.R

/**
 * The ads screen: a switch per kind of ad; its "Ads shown" row opens the page of the ads shown, and
 * a row per ads group of the config's ad places opens that group's places.
 */
class DebugAdsFragment : DebugListFragment() {
    private val model: AdsViewModel by viewModels { AdsViewModelFactory() }

    override fun getTitle(): String = getString(R.string.sk_debug_screen_ads)

    override fun getViewModel(): DebugListViewModel = model

    override fun onEntryClicked(entry: DebugEntry) {
        if (entry.id == "ads_shown_ads") (requireActivity() as DebugNavigator).navigate(DebugScreen.AD_TYPE, bundleOf("ARG_TYPE" to Setting.ADS_SHOWN.name))
        // The prefix is stripped, so a row with id "ads_path_banner" sends "banner" as ARG_PATH.
        // The activity must be a DebugNavigator, or the cast throws.
        if (entry.id.startsWith("ads_path_")) (requireActivity() as DebugNavigator).navigate(DebugScreen.AD_PATH, bundleOf("ARG_PATH" to entry.id.removePrefix("ads_path_")))
    }
}
