package pellevan.saykit.core;

/**
 * What ContextDependencies.getTimers(), GameDependencies.getTimers() return; no file reads a member
 * of it.
 */
public interface Timers {
}
