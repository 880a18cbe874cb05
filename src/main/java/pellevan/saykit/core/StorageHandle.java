/*
 * One getter that returns the whole ad mediation config.
 */
package pellevan.saykit.core;

/**
 * The ad config in force (units, floors, mediation of each ad kind).
 */
public interface StorageHandle {
    AdMediationConfig getConfig();
}
