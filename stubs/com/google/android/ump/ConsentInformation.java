// Stand-in for the consent-form SDK's consent information: reset forgets the consent and is recorded (standin.Received).
package com.google.android.ump;

public class ConsentInformation {
    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    public void reset() {
        // Only records the call, since no consent state is held here.
        standin.Received.add("ump reset");
    }
}
