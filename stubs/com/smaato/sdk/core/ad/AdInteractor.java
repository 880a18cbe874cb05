// Stand-in for com.smaato.sdk.core.ad.AdInteractor of an ad SDK that is not part of this build; it has only what the ad-quality bridge uses.
package com.smaato.sdk.core.ad;

public class AdInteractor {
    private final java.util.List<com.smaato.sdk.core.util.StateMachine.Listener> stateListeners = new java.util.ArrayList<>();

    /**
     * Listeners are only collected here and never notified, unlike the SDK, which calls them on
     * state changes.
     */
    public void addStateListener(com.smaato.sdk.core.util.StateMachine.Listener listener) {
        stateListeners.add(listener);
    }
}
