package pellevan.saykit.core;

/**
 * What AdTrackingInfo implements; declares no members of its own.
 */
public interface TrackingDependencies {
}
