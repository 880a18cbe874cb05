/*
 * Holds a lazily created insertion-ordered map, together with a lock object, a config slot and an
 * initialized flag, and forwards events, scope, coroutine contexts and Gson to the provider given
 * at construction.
 */
package pellevan.saykit.core;

import com.google.gson.Gson;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;

import kotlinx.coroutines.CoroutineScope;

public final class CachedMapHolder implements CachedMapStore, CachedMapDependencies {

    public final CachedMapDependencies delegate;
    public final Object lock;
    /**
     * Filled on first read by createMap; the default LazyKt.lazy mode synchronizes that first
     * creation, so concurrent readers share one map.
     */
    public final Lazy lazyMap;
    public CachedConfig config;
    public boolean isInitialized;

    public CachedMapHolder(AdServicesProvider delegate) {
        this.delegate = delegate;
        this.lock = new Object();
        this.lazyMap = LazyKt.lazy(CachedMapHolder::createMap);
    }

    public static final Map createMap() {
        return new LinkedHashMap<>();
    }

    @Override
    public final EventLogger getEvents() {
        return this.delegate.getEvents();
    }

    @Override
    public final CoroutineScope getScope() {
        return this.delegate.getScope();
    }

    @Override
    public final CoroutineContexts getCoroutineContexts() {
        return this.delegate.getCoroutineContexts();
    }

    @Override
    public final Gson getGson() {
        return this.delegate.getGson();
    }
}
