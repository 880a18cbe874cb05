package pellevan.saykit.core;

/**
 * Where the interstitial decider takes the ads of one kind from.
 */
public interface AdCandidateSource {
}
