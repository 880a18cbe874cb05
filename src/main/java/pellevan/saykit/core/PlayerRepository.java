package pellevan.saykit.core;

/**
 * What AppComponent.getPlayerRepository() returns; no file reads a member of it.
 */
public interface PlayerRepository {
}
