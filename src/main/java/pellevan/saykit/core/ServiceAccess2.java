/*
 * Groups the logger, event logger and analytics repository getters.
 */
package pellevan.saykit.core;

public interface ServiceAccess2 {
    Logger getLogger();
    EventLogger getHttpClient();
    Analytics getRepository();
}
