package pellevan.saykit.core;

/**
 * What AppServiceLocator.getPlayerProfile() returns; no file reads a member of it.
 */
public interface PlayerProfile {
}
