package pellevan.saykit.core;

/**
 * What AppServiceLocator.getAdRevenueTracker() returns; no file reads a member of it.
 */
public interface AdRevenueTracker {
}
