package pellevan.saykit

/**
 * The result of looking up a localization key.
 */
sealed class SayKitLocalization {
    // Text in the translation for the current language.
    data class Translated(val text: String) : SayKitLocalization()

    // No translation, so the default text given for the key.
    data class Default(val text: String) : SayKitLocalization()

    // Neither a translation nor a default text exists for the key.
    data class NotFound(val key: String) : SayKitLocalization()
}
