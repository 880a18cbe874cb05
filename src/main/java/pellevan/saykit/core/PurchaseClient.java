package pellevan.saykit.core;

/**
 * What CoreComponent2.getPurchaseClient() returns; no file reads a member of it.
 */
public interface PurchaseClient {
}
