package pellevan.saykit.core;

/**
 * What AppDependencies5.getAdsStore() returns; no file reads a member of it.
 */
public interface AdsStore {
}
