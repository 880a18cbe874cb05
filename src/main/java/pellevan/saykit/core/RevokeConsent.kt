package pellevan.saykit.core

import pellevan.saykit.SayKit

class RevokeConsent {
    suspend fun revoke() {
        val consentManager = SayKit.consentManager
        consentManager.services.logger.debug("[ConsentManager][revoke]")
        consentManager.services.adSettingsHolder.isAgeRestricted
        // Revokes only while no remote config is loading, settings are published and the GDPR
        // timestamp is positive.
        if (RemoteConfigManager.isLoading || !consentManager.settings.published || consentManager.settings.gdprTimestamp <= 0) return
        // When Google consent is enabled, it replaces the local revoke path.
        if (consentManager.settings.googleConsentEnabled) {
            consentManager.revokeGoogleConsent()
        } else {
            consentManager.revokeLocalConsent()
        }
    }
}
