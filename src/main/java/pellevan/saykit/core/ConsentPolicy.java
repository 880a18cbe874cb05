/*
 * A Java interface whose one call, grant, takes and returns nothing.
 */
package pellevan.saykit.core;

/**
 * Passes the player's granted consent on to the ad networks.
 */
public interface ConsentPolicy {
    void grant();
}
