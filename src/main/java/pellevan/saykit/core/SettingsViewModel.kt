/*
 * Turns each text of the language named by ARG_LANGUAGE into a row whose id and title are the key
 * and whose value is the text.
 */
package pellevan.saykit.core

import androidx.lifecycle.SavedStateHandle
import com.google.gson.Gson

/**
 * The texts of one language (ARG_LANGUAGE), sorted by key. ViewModelFactoryTwo builds it.
 */
class SettingsViewModel(gson: Gson, coroutineContexts: ConfigProvider, savedStateHandle: SavedStateHandle) : BaseAdViewModel(savedStateHandle) {
    val language = savedStateHandle.get<String>("ARG_LANGUAGE") ?: ""

    init {
        items.value = AppDependencies.localizer.value.texts(language).toSortedMap().map { (key, text) -> DebugItem(key, key, text, null) }
    }
}
