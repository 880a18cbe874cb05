package pellevan.saykit.core;

/**
 * What DelegatingFactory.getVideo(), ServiceRegistry.getVideo() return; no file reads a member of
 * it.
 */
public interface NameResolver {
}
