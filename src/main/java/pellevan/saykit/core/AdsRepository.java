package pellevan.saykit.core;

/**
 * What AppServices.getAdsRepository() returns; no file reads a member of it.
 */
public interface AdsRepository {
}
