/*
 * Returns the coroutine contexts of the provider it wraps and forwards every call unchanged, with
 * no state of its own.
 */
package pellevan.saykit.core;

public final class CoroutineContextsWrapper implements CoroutineContextsAccess, CoroutineContextsHolder {
    public final CoroutineContextsHolder delegate;

    public CoroutineContextsWrapper(AdServicesProvider adServicesProvider) {
        this.delegate = adServicesProvider;
    }

    @Override
    public final CoroutineContexts getCoroutineContexts() {
        return this.delegate.getCoroutineContexts();
    }
}
