package pellevan.saykit.core;

/**
 * What ContextScopeProvider.getPreferences(), ServiceLocator.getPreferences() return; no file reads
 * a member of it.
 */
public interface Preferences {
}
