/*
 * Java getters, so a Kotlin implementation satisfies them with properties named events, scope,
 * coroutineContexts and gson.
 */
package pellevan.saykit.core;

import com.google.gson.Gson;

import kotlinx.coroutines.CoroutineScope;

/**
 * The services CachedMapHolder forwards: events, scope, coroutine contexts and Gson.
 */
public interface CachedMapDependencies {
    EventLogger getEvents();

    CoroutineScope getScope();

    CoroutineContexts getCoroutineContexts();

    Gson getGson();
}
