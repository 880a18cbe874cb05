package pellevan.saykit.core;

/**
 * What AppServiceLocator.getSignals() returns; no file reads a member of it.
 */
public interface SignalsProvider {
}
