package pellevan.saykit.core;

/**
 * Implemented by DelegatingFactory; declares no members.
 */
public interface AdFactoryProvider {
}
