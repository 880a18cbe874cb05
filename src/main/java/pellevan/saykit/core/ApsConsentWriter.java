/*
 * Lets callers record the GDPR consent for the APS SDK.
 */
package pellevan.saykit.core;

/**
 * Writes the GDPR consent where the Amazon APS ad SDK reads it.
 */
public interface ApsConsentWriter {
    void markApsGdprConsent();
}
