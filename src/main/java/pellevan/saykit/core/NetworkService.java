package pellevan.saykit.core;

/**
 * What CoreComponent.getNetwork() returns; no file reads a member of it.
 */
public interface NetworkService {
}
