/*
 * Sorts a mediation load error into four flags, so callers can branch without reading the raw
 * error.
 */
package pellevan.saykit.core;

/**
 * A mediation's load error, sorted into no fill, internal and timeout.
 */
public interface AdLoadError extends LoadError {
    MediationType getNetwork();

    boolean isNoFillError();

    boolean isRewarded();

    boolean isInternal();

    boolean isTimeout();
}
