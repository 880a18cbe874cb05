package pellevan.saykit.core;

/**
 * What AppDependencies5.getNetwork() returns; no file reads a member of it.
 */
public interface Network {
}
