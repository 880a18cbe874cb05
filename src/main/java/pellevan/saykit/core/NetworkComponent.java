/*
 * Declares getters for Gson, coroutine contexts, events, current duration, settings and logging.
 */
package pellevan.saykit.core;

import com.google.gson.Gson;

import pellevan.shared.platform.CurrentDuration;

public interface NetworkComponent {

    Gson getGson();

    CoroutineContexts getCoroutineContexts();

    EventLogger getEvents();

    CurrentDuration getCurrentDuration();

    Flag3 getSettings();

    Logger getLogger();
}
