package pellevan.saykit.core;

/**
 * Holds the Facebook SDK's start state; DefaultFacebookHolder is the one there is.
 */
public interface FacebookHolder {
}
