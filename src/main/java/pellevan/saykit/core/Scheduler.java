package pellevan.saykit.core;

/**
 * The ad mediation's scheduler; it listens for the player's consent.
 */
public interface Scheduler extends ConsentListener {
}
