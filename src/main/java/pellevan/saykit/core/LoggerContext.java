/*
 * Supplies a logger and the analytics service to consumers.
 */
package pellevan.saykit.core;

public interface LoggerContext {
    Logger getLogger();

    Analytics getAnalytics();
}
