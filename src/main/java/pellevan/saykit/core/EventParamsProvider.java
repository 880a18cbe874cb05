package pellevan.saykit.core;

/**
 * Builds the parameters that every event carries.
 */
public interface EventParamsProvider {
}
