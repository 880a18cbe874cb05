/*
 * Exposes analytics, event logging and logging to one consumer.
 */
package pellevan.saykit.core;

public interface ServiceProvider2 {
  Analytics getAnalytics();

  EventLogger getEventLogger();

  Logger getLogger();
}
