package pellevan.saykit.core;

/**
 * What AppDependencies7.getExtraDataProvider() returns; no file reads a member of it.
 */
public interface ExtraDataProvider {
}
