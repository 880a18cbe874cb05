// Stand-in for com.smaato.sdk.rewarded.viewmodel.RewardedAdEventListenerNotifications of an ad SDK that is not part of this build; it has only what the ad-quality bridge uses.
package com.smaato.sdk.rewarded.viewmodel;

public class RewardedAdEventListenerNotifications {
    private com.smaato.sdk.rewarded.EventListener eventListener;

    /**
     * Only stores the listener; nothing here forwards events to it, as the SDK's class does.
     */
    public void setEventListener(com.smaato.sdk.rewarded.EventListener listener) {
        eventListener = listener;
    }
}
