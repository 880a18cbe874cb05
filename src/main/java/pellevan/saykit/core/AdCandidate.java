package pellevan.saykit.core;

/**
 * A loaded ad that a slot may show, with the factor its CPM is weighed by (null counts as 1). The
 * waterfall's comparators read the same ad as info.
 */
public final class AdCandidate {
    public final AdInfo3 ad;
    public final Float cpmMultiplier;
    public final AdInfo3 info;

    public AdCandidate(AdInfo3 ad, Float cpmMultiplier) {
        this.ad = ad;
        this.cpmMultiplier = cpmMultiplier;
        this.info = ad;
    }
}
