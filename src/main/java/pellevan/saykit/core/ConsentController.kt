/*
 * Shows the consent popup with localized title, texts and button labels, tracking a show event
 * before it and a grant event after it. The logger, tracker, popup and localizer come from the
 * delegated dependencies.
 */
package pellevan.saykit.core

class ConsentController(
    dependencies: AdServicesProvider
) : ConsentContract, ConsentPrompt, ConsentDependencies by dependencies {
    override suspend fun showConsent() {
        logger().debug("[UnityConsentController][show]")
        eventTracker().track("gdpr_show_consent", 0, 0, 0, "old")
        val result = (consentPopup() as ConsentPopupImpl).show(
            Localizer.localize(localizer(), "gdpr_popup_title"),
            Localizer.localize(localizer(), "gdpr_popup_text_top"),
            Localizer.localize(localizer(), "gdpr_popup_button_accept"),
            Localizer.localize(localizer(), "gdpr_popup_button_ok"),
            Localizer.localize(localizer(), "gdpr_popup_text_bottom")
        )
        // collect suspends until the popup's result flow completes, so the grant event is tracked
        // only after that.
        result.collect(ConsentResultCollector(this))
        eventTracker().track("gdpr_grant_consent", 0, 0, 0)
    }
}
