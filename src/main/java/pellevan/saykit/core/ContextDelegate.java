/*
 * Forwards both the Android Context and the coroutine contexts to the provider it was built with,
 * and adds no behavior of its own.
 */
package pellevan.saykit.core;

import android.content.Context;

public final class ContextDelegate implements ContextAccess, AndroidContextProvider {
    public final AndroidContextProvider delegate;

    /**
     * The provider is held only as an AndroidContextProvider, so only those two getters are
     * reachable.
     */
    public ContextDelegate(AdServicesProvider adServicesProvider) {
        this.delegate = adServicesProvider;
    }

    @Override
    public final Context getContext() {
        return this.delegate.getContext();
    }

    @Override
    public final CoroutineContexts getCoroutineContexts() {
        return this.delegate.getCoroutineContexts();
    }
}
