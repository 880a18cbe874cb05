/*
 * Exposes network, cache, user-state, clock and purchases dependencies from one object.
 */
package pellevan.saykit.core;

public interface CoreComponent {
    NetworkService getNetwork();

    CacheStore getCache();

    SessionTracker getUserState();

    Logger getClock();

    Marker4 getPurchases();
}
