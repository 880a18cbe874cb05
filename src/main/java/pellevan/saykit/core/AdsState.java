package pellevan.saykit.core;

/**
 * What CoreComponent2.getAdsState() returns; no file reads a member of it.
 */
public interface AdsState {
}
