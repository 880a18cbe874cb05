package pellevan.saykit.core;

/**
 * What AppServiceLocator.getPurchaseManager() returns; no file reads a member of it.
 */
public interface PurchaseManager {
}
