/*
 * Declares core shared services: coroutine contexts, Gson, events, settings, a default scope and
 * logging.
 */
package pellevan.saykit.core;

import com.google.gson.Gson;

import kotlinx.coroutines.CoroutineScope;

public interface CoreServices {
    ConfigProvider getCoroutineContexts();

    Gson getGson();

    GooglePlayBilling getEvents();

    TrackerContract getSettings();

    CoroutineScope getDefaultScope();

    Logger getLogger();
}
