package pellevan.saykit.core;

/**
 * What AppServiceLocator.getProtocolClient() returns; no file reads a member of it.
 */
public interface ProtocolClient {
}
