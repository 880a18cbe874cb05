package pellevan.saykit.core

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import pellevan.saykit.R

/**
 * The consent popup screen (DebugConsentPopupFragment): shows the SDK's consent popup (Marker17)
 * whatever the consent, and the consent it leaves once the player answers.
 */
class AppViewModel(
    private val application: Application,
    private val consentPopup: Marker17,
    consentStorage: ConsentStorage,
    savedStateHandle: SavedStateHandle,
) : BaseAdViewModel(savedStateHandle) {
    private val storage = consentStorage as ConsentStorage2

    init {
        show()
    }

    private fun show() {
        items.value = listOf(
            DebugEntryItem(ID_SHOW_CONSENT_POPUP, application.getString(R.string.sk_debug_consent_show_popup)),
            DebugItem(ID_CONSENT_GRANTED, application.getString(R.string.sk_debug_general_gdpr_consent), storage.granted.toString(), null),
        )
    }

    override fun onEntryClicked(entry: DebugEntry) {
        if (entry.id == ID_SHOW_CONSENT_POPUP) viewModelScope.launch {
            consentPopup.showConsent()
            show()
        }
    }

    companion object {
        const val ID_SHOW_CONSENT_POPUP = "consent_show_popup"
        const val ID_CONSENT_GRANTED = "consent_popup_granted"
    }
}
