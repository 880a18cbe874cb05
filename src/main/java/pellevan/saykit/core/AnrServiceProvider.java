package pellevan.saykit.core;

/**
 * The ANR service that the remote config starts; AnrServiceImpl is the one there is.
 */
public interface AnrServiceProvider {
}
