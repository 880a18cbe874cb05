package pellevan.saykit.core;

/**
 * What AppServiceLocator.getAdvertisingId() returns; no file reads a member of it.
 */
public interface AdvertisingIdProvider {
}
