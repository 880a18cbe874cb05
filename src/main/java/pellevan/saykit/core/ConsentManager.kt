/*
 * Holds no state of its own: each property reads the config from RemoteConfigManager and the
 * consent from the store when accessed. showIfNeeded waits for the config, loads the popup texts
 * and hands over to ConsentController. Both revoke paths end by clearing the stored consent and
 * logging it.
 */
package pellevan.saykit.core

import com.google.android.ump.UserMessagingPlatform
import kotlinx.coroutines.delay

/**
 * The player's GDPR consent: whether GDPR applies here, whether consent was granted, the popup
 * that asks for it at init where it applies and is not granted yet, and its revoke.
 */
class ConsentManager(val services: AdServicesProvider) {
    private val storage: GdprConsentStore
        get() = services.consentStorage()

    private val config: AppSettingsConfig
        get() = RemoteConfigManager.config.settings

    /**
     * GdprChecker decides from the config's flag, the country the config reports and the device's
     * country code.
     */
    val isGdprApplicable: Boolean
        get() = GdprChecker.isApplicable(config.gdpr_applicable, RemoteConfigManager.config.runtime.country, AppDependencies.environmentDelegate.value.countryCode.countryCode)

    val gdprStatus: Boolean
        get() = storage.granted

    /** The config's privacy policy address; empty while the config names none. */
    val privacyPolicyLink: String
        get() = config.privacy_policy_link.orEmpty()

    /**
     * Google consent counts as on only when the config value is 1.
     */
    val settings: ConsentSettings
        get() = ConsentSettings(isGdprApplicable, storage.grantedAt, config.google_consent_enabled == 1)

    /** Run once by init: decides on the config that init asked the server for, once it is in. */
    suspend fun showIfNeeded() {
        // Polls every 100 ms while the config loads, with no time limit.
        while (RemoteConfigManager.isLoading) delay(100)
        if (!isGdprApplicable || storage.granted) return
        // the popup's texts come from the localization files, once they are read
        (services.localizer() as LocalizationManager).load("gdpr_popup_title")
        ConsentController(services).showConsent()
    }

    /** The consent-form SDK forgets the consent too, then the SDK's own is revoked. */
    fun revokeGoogleConsent() {
        UserMessagingPlatform.getConsentInformation(AppDependencies.application.value).reset()
        revokeLocalConsent()
    }

    fun revokeLocalConsent() {
        storage.setGranted(false)
        // The event is logged on both revoke paths.
        services.eventLogger.track("gdpr_revoke_consent")
    }
}
