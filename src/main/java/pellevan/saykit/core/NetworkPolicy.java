package pellevan.saykit.core;

/**
 * What AppServiceLocator.getNetworkPolicy() returns; no file reads a member of it.
 */
public interface NetworkPolicy {
}
