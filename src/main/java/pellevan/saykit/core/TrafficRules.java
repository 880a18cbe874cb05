package pellevan.saykit.core;

/**
 * What AppServiceLocator.getTrafficRules() returns; no file reads a member of it.
 */
public interface TrafficRules {
}
