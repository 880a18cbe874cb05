package pellevan.saykit.core;

/**
 * What AppDependencies7.getEmptyMarker3(), AppServices4.getEmptyMarker3(),
 * AppDependenciesDelegate.getAnalytics() return; no file reads a member of it.
 */
public interface EmptyMarker3 {
}
