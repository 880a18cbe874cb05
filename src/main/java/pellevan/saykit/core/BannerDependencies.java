package pellevan.saykit.core;

/**
 * What ContextDependencies.getPrimaryBannerDependencies(),
 * ContextDependencies.getSecondaryBannerDependencies() return; no file reads a member of it.
 */
public interface BannerDependencies {
}
