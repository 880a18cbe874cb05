package pellevan.saykit.core;

/**
 * What AppServiceLocator.getAdNetworkRegistry() returns; no file reads a member of it.
 */
public interface AdNetworkRegistry {
}
