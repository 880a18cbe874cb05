package pellevan.saykit.core;

/**
 * Why an ad did not load, as the mediation reported it: its code and message, the mediated
 * network's own code and message, and what kind of failure it was.
 */
public interface LoadError {
    String getAdUnitId();

    MediationType getNetwork();

    int getCode();

    String getMessage();

    Integer getMediatedCode();

    String getMediatedMessage();

    boolean isNoFillError();

    boolean isNetworkErrorFlag();

    boolean isNoAdFlag();

    boolean isExpiredError();
}
