package pellevan.saykit.core;

/**
 * What FeatureComponent.getFlags(), AppDependenciesDelegate.getFlags() return; no file reads a
 * member of it.
 */
public interface Flags {
}
