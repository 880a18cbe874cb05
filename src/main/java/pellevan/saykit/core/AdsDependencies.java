/*
 * Exposes analytics, an event logger and a logger through three getters.
 */
package pellevan.saykit.core;

public interface AdsDependencies {
    Analytics getAnalytics();

    EventLogger getEventLogger();

    Logger getLogger();
}
