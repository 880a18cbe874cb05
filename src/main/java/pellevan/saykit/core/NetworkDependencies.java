/*
 * Interface bundling what networked features read: two coroutine scopes, a repository, Gson, an
 * event bus, coroutine contexts, a logger, preferences, storage, an AuthStrategy HTTP client, the
 * ad registry and the session tracker.
 */
package pellevan.saykit.core;

import com.google.gson.Gson;

import kotlinx.coroutines.CoroutineScope;

public interface NetworkDependencies {
    CoroutineScope getCoroutineScope();

    RemoteRepository getRepository();

    Gson getJsonParser();

    ActivityRegistryHolder getEventBus();

    ConfigProvider getCoroutineContexts();

    Logger getLogger();

    EventLogger getPreferences();

    SessionTracker getStorage();

    AuthStrategy getHttpClient();

    AdRegistry getAdRegistry();

    SessionStore getSessionTracker();

    CoroutineScope getUiScope();
}
