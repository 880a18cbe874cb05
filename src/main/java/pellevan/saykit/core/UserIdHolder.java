package pellevan.saykit.core;

/**
 * Hands the player's id to the analytics and crash reports (UserIdSync).
 */
public interface UserIdHolder {
}
