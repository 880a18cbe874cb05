package pellevan.saykit.core

/**
 * The texts of one language, sorted by key.
 */
class DebugLocalizationViewModel(localizer: LocalizationManager, language: String) : DebugListViewModel() {
    init {
        items.value = localizer.texts(language).toSortedMap().map { (key, text) -> DebugItem(key, key, text, null) }
    }
}
