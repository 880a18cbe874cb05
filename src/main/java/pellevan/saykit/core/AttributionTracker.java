package pellevan.saykit.core;

/**
 * What AppServiceLocator.getAttributionTracker() returns; no file reads a member of it.
 */
public interface AttributionTracker {
}
