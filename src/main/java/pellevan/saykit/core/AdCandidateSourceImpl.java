/*
 * Turns whatever ad a fullscreen manager has loaded right now into the decider's candidate list.
 */
package pellevan.saykit.core;

import java.util.Collections;
import java.util.List;

/**
 * The ad that a fullscreen manager holds loaded, as the decider's candidates.
 */
public final class AdCandidateSourceImpl implements AdCandidateSource {
    public final FullscreenAdManager manager;

    public AdCandidateSourceImpl(FullscreenAdManager manager) {
        this.manager = manager;
    }

    /**
     * The loaded ad as the one candidate, or null while none is loaded. Every candidate may take an
     * interstitial's slot, so forInterstitialSlot filters none.
     */
    public List<AdCandidate> getCandidates(boolean forInterstitialSlot) {
        // The manager is read on every call, so the list reflects the ad loaded at that moment.
        FullscreenAdInfo loaded = manager.getLoadedAd();
        // With no ad loaded the result is null rather than an empty list, so callers must check
        // for null; the list itself is immutable and carries no CPM weight.
        return loaded == null ? null : Collections.singletonList(new AdCandidate(loaded, null));
    }
}
