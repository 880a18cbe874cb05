package pellevan.saykit.core;

/**
 * What ServiceProvider.getAnalyticsClient() returns; no file reads a member of it.
 */
public interface AnalyticsClient {
}
