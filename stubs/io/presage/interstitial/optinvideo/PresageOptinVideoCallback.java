// Stand-in for io.presage.interstitial.optinvideo.PresageOptinVideoCallback of an ad SDK that is not part of this build; it has only what the ad-quality bridge uses.
package io.presage.interstitial.optinvideo;

public interface PresageOptinVideoCallback {
}
