/*
 * Builds a one-row list from the GDPR store and rebuilds it after every toggle. The switch
 * therefore always shows what the store reports, not what was tapped. Checking calls grant;
 * unchecking only sets the flag to false.
 */
package pellevan.saykit.core

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import pellevan.saykit.R

/**
 * The application settings screen (DebugConsentFragment): the switch that grants the player's GDPR consent (with
 * the time of the grant) or takes it back, as the bridge's getGdprStatus then reads it.
 */
class ConsentViewModel(
    private val application: Application,
    consentStorage: ConsentStorage,
    savedStateHandle: SavedStateHandle,
) : BaseAdViewModel(savedStateHandle) {
    /**
     * The cast throws ClassCastException at construction when the given ConsentStorage is not a
     * GdprConsentStore.
     */
    private val storage = consentStorage as GdprConsentStore

    init {
        show()
    }

    private fun show() {
        items.value = listOf(
            DebugToggleItem(ID_CONSENT_GRANTED, application.getString(R.string.sk_debug_general_gdpr_consent), null, storage.granted),
        )
    }

    override fun onItemToggled(item: DebugToggleItem, checked: Boolean) {
        if (checked) storage.grant() else storage.setGranted(false)
        // The list is rebuilt after the write, so the switch's checked state is read back from
        // storage.granted.
        show()
    }

    companion object {
        const val ID_CONSENT_GRANTED = "consent_granted"
    }
}
