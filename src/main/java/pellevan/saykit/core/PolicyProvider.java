package pellevan.saykit.core;

/**
 * What AppServiceLocator.getPolicy() returns; no file reads a member of it.
 */
public interface PolicyProvider {
}
