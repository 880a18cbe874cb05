package pellevan.saykit.core

import android.app.Application
import androidx.lifecycle.SavedStateHandle

/**
 * The consent popup's view model as AppViewModelFactory builds it; no debug screen shows it.
 */
class AppViewModel(
    application: Application,
    consentPopup: ConsentPrompt,
    consentStorage: ConsentStorage,
    savedStateHandle: SavedStateHandle,
) : BaseAdViewModel(savedStateHandle)
