// Stand-in for io.presage.interstitial.optinvideo.PresageOptinVideo of an ad SDK that is not part of this build; it has only what the ad-quality bridge uses.
package io.presage.interstitial.optinvideo;

public class PresageOptinVideo {
    private PresageOptinVideoCallback callback;

    public void setOptinVideoCallback(PresageOptinVideoCallback callback) {
        this.callback = callback;
    }
}
