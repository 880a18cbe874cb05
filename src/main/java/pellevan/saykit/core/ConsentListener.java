package pellevan.saykit.core;

/**
 * An ad network that is told of the player's consent; the mediation sets the network's own
 * consent once for each.
 */
public interface ConsentListener {
}
