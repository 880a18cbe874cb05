package pellevan.saykit.core;

/** The loaded interstitials; named only as a type. */
public interface InterstitialStore {
}
