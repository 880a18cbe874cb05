package pellevan.saykit.core;

/**
 * What AppDependencies5.getBillingStore() returns; no file reads a member of it.
 */
public interface BillingStore {
}
