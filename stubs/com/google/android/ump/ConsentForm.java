// Stand-in for the consent-form SDK's form (see UserMessagingPlatform).
package com.google.android.ump;

/**
 * Has no show method, unlike the SDK's form.
 */
public interface ConsentForm {}
