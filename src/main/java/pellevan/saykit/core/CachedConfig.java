package pellevan.saykit.core;

/**
 * The type of CachedMapHolder's config field, which nothing sets; declares no members.
 */
public interface CachedConfig {
}
