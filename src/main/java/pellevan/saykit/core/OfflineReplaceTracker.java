/*
 * A contract only; implementations decide how the state is stored. Offline replacement is checked
 * per key, and each key's expiry is set as a number of minutes.
 */
package pellevan.saykit.core;

/**
 * The offline-ad state kept across launches: how many offline ads were watched, whether an
 * ad-free agreement is active, and deadlines until which offline ads stay off.
 */
public interface OfflineReplaceTracker {
    void incrementWatchCount();

    void resetWatchCount();

    boolean isOfflineReplaceBlocked(String key);

    void setAgreementActive(boolean active);

    void setExpiryAfterMinutes(String key, int minutes);
}
