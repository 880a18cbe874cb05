package pellevan.saykit.core;

/**
 * What AppDependencies5.getReceiptStore() returns; no file reads a member of it.
 */
public interface ReceiptStore {
}
