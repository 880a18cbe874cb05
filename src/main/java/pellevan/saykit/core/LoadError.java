/*
 * Describes a failed ad load. The unit, network, code, message and no-fill check are required. The
 * mediated code and message default to null, and the network-error, no-ad and expired flags
 * default to false, so an implementation overrides only what its network reports.
 */
package pellevan.saykit.core;

/**
 * Why an ad did not load, as the mediation reported it: its code and message, the mediated
 * network's own code and message, and what kind of failure it was. An error without a mediated
 * network (AdMob's own) tells no mediated code or message and none of the MAX kinds.
 */
public interface LoadError {
    String getAdUnitId();

    MediationType getNetwork();

    int getCode();

    String getMessage();

    default Integer getMediatedCode() {
        return null;
    }

    default String getMediatedMessage() {
        return null;
    }

    boolean isNoFillError();

    default boolean isNetworkErrorFlag() {
        return false;
    }

    default boolean isNoAdFlag() {
        return false;
    }

    default boolean isExpiredError() {
        return false;
    }
}
