/*
 * Builds a fixed list of rows once, at construction, and maps the tapped row's id to a SayKit call
 * in onEntryClicked. The placement getter reads the placement row back out of items at tap time.
 * Every action therefore uses whatever text is there at that moment, or "debug" when it is blank.
 * single() in that getter throws if the list ever loses the placement row or holds it twice. A
 * toggle of the skip-rules switch writes the shared flag in DebugSettingsImpl.
 */
package pellevan.saykit.core

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import pellevan.saykit.R
import pellevan.saykit.SayKit
import pellevan.saykit.SayKitInterstitialClosedCallback
import pellevan.saykit.SayKitRewardedClosedCallback
import pellevan.saykit.SayKitSayCatalogShownCallback
import kotlin.time.Duration

/**
 * The actions screen (DebugActionsFragment): shows an interstitial or a rewarded ad at the typed
 * placement, the catalogue, the support page or the mediation debugger, turns the interstitial skip
 * rules off, or crashes the app.
 */
class DebugActionsViewModel(private val debugSettings: DebugSettingsImpl, savedStateHandle: SavedStateHandle) : BaseAdViewModel(savedStateHandle) {
    init {
        // Titles are resolved once, here, so the rows keep the language they were built in until
        // the view model is rebuilt.
        val context = AppDependencies.application.value
        items.value = listOf(
            DebugTextEntry(ID_PLACEMENT, context.getString(R.string.sk_debug_actions_debug_placement), DEFAULT_PLACEMENT, DEFAULT_PLACEMENT),
            DebugEntryItem(ID_SHOW_INTERSTITIAL, context.getString(R.string.sk_debug_actions_show_interstitial)),
            DebugEntryItem(ID_SHOW_REWARDED, context.getString(R.string.sk_debug_actions_show_rewarded)),
            DisableSkipRulesEntry(ID_DISABLE_SKIP_RULES, context.getString(R.string.sk_debug_actions_disable_skip_rules), debugSettings.disableSkipRules.value, debugSettings),
            DebugEntryItem(ID_SHOW_CATALOGUE, context.getString(R.string.sk_debug_actions_show_catalogue)),
            DebugEntryItem(ID_SHOW_SUPPORT, context.getString(R.string.sk_debug_actions_show_support)),
            DebugEntryItem(ID_SHOW_MEDIATION_DEBUGGER, context.getString(R.string.sk_debug_actions_show_mediation_debugger)),
            DebugEntryItem(ID_SIMULATE_CRASH, context.getString(R.string.sk_debug_actions_simulate_crash)),
        )
        // the switch row follows the flag, whoever sets it
        @Suppress("UNCHECKED_CAST")
        debugSettings.disableSkipRules.onEach(DisableSkipRulesLambda(this, null) as suspend (Boolean) -> Unit).launchIn(viewModelScope)
    }

    /** The placement typed into the placement row. */
    private val placement: String
        get() = items.value.filterIsInstance<DebugTextEntry>().single { it.id == ID_PLACEMENT }.value.ifBlank { DEFAULT_PLACEMENT }

    /**
     * Only the skip-rules row reacts to a toggle. Its owner is the same debugSettings that init
     * passed in, so the write reaches the shared flag.
     */
    override fun onItemToggled(item: DebugToggleItem, checked: Boolean) {
        if (item is DisableSkipRulesEntry) item.owner.disableSkipRules.value = checked
    }

    override fun onEntryClicked(entry: DebugEntry) {
        // Ids not listed here, such as the placement and skip-rules rows, fall through the when
        // and have no effect.
        when (entry.id) {
            // The empty callbacks discard each close result; this screen only starts the show.
            ID_SHOW_INTERSTITIAL -> SayKit.showInterstitial(placement, Duration.ZERO, SayKitInterstitialClosedCallback { })
            ID_SHOW_REWARDED -> SayKit.showRewarded(placement, SayKitRewardedClosedCallback { })
            ID_SHOW_CATALOGUE -> SayKit.NonPublic.SayCatalogue.show(placement, null, SayKitSayCatalogShownCallback { })
            ID_SHOW_SUPPORT -> SayKit.openSupportPage("")
            // Started in viewModelScope, which is cancelled when the view model is cleared.
            ID_SHOW_MEDIATION_DEBUGGER -> viewModelScope.launch { SayKit.showMediationDebugger() }
            // Thrown straight out of the tap handler so it surfaces as an uncaught exception;
            // nothing in this class catches it.
            ID_SIMULATE_CRASH -> throw RuntimeException("Crash simulated from the debug menu")
        }
    }

    companion object {
        const val DEFAULT = 0
        /**
         * Serves both as the placement row's starting value and as the fallback when that row is
         * blank.
         */
        const val DEFAULT_PLACEMENT = "debug"
        const val ID_PLACEMENT = "actions_debug_placement"
        const val ID_SHOW_INTERSTITIAL = "actions_show_interstitial"
        const val ID_SHOW_REWARDED = "actions_show_rewarded"
        const val ID_DISABLE_SKIP_RULES = "actions_disable_skip_rules"
        const val ID_SHOW_CATALOGUE = "actions_show_catalogue"
        const val ID_SHOW_SUPPORT = "actions_show_support"
        const val ID_SHOW_MEDIATION_DEBUGGER = "actions_show_mediation_debugger"
        const val ID_SIMULATE_CRASH = "actions_simulate_crash"
    }
}
