/*
 * Declares getters for a registry, an object factory, a logger, a session tracker, a coroutine
 * scope, preferences, a Base64 manager and a connection provider.
 */
package pellevan.saykit.core;

import kotlinx.coroutines.CoroutineScope;

import pellevan.shared.manager.Base64Manager;

public interface ServiceLocator {
    Registry getRegistry();

    ObjectFactory getFactory();

    Logger getLogger();

    SessionTracker getSessionTracker();

    CoroutineScope getScope();

    Preferences getPreferences();

    Base64Manager getBase64Manager();

    ConnectionProvider getConnectionProvider();
}
