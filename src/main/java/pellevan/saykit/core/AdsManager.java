package pellevan.saykit.core;

/**
 * What AppServiceLocator.getAdsManager() returns; no file reads a member of it.
 */
public interface AdsManager {
}
