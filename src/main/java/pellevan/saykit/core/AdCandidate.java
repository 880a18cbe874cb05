/*
 * Pairs a loaded fullscreen ad with its CPM weight, for the interstitial decider to compare.
 */
package pellevan.saykit.core;

/**
 * A loaded ad that a slot may show, with the factor its CPM is weighed by (null counts as 1). The
 * waterfall's comparators read the same ad as info.
 */
public final class AdCandidate {
    public final FullscreenAdInfo ad;
    public final Float cpmMultiplier;
    public final FullscreenAdInfo info;

    public AdCandidate(FullscreenAdInfo ad, Float cpmMultiplier) {
        this.ad = ad;
        this.cpmMultiplier = cpmMultiplier;
        // The same reference as ad, not a copy, so both fields always name one object.
        this.info = ad;
    }
}
