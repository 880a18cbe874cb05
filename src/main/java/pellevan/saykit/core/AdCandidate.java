package pellevan.saykit.core;

/**
 * A loaded ad that may be shown: its waterfall entry.
 */
public final class AdCandidate {
    public final AdInfo3 info;

    public AdCandidate(AdInfo3 info) {
        this.info = info;
    }
}
