package pellevan.saykit.core;

/**
 * What ComponentProvider2.getTaskRunner(), DelegatingContextHolder.getRunner(),
 * ServiceContainer.getRunner() return; no file reads a member of it.
 */
public interface TaskRunner {
}
