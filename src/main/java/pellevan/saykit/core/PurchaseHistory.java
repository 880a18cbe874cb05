package pellevan.saykit.core;

/**
 * What AppServiceLocator.getPurchaseHistory() returns; no file reads a member of it.
 */
public interface PurchaseHistory {
}
