/*
 * ConsentManager calls consentStorage on every read of its storage, and localizer when it prepares
 * the popup.
 */
package pellevan.saykit.core

/**
 * What the consent popup's controller works with: the log, the events, the popup, the texts and
 * the stored consent.
 */
interface ConsentDependencies {
    fun logger(): Logger

    fun eventTracker(): EventLogger

    fun consentPopup(): ConsentPopup

    fun localizer(): Localizer

    fun consentStorage(): GdprConsentStore
}
