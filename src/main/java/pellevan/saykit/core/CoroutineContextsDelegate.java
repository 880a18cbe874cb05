/*
 * Passes coroutine contexts through from the scope given at construction, which serves as the
 * CoroutineProvider.
 */
package pellevan.saykit.core;

public final class CoroutineContextsDelegate implements MarkerComponent, CoroutineProvider {
    public final CoroutineProvider delegate;

    public CoroutineContextsDelegate(AdServicesProvider scope) {
        this.delegate = scope;
    }

    @Override
    public final CoroutineContexts getCoroutineContexts() {
        return (CoroutineContexts) this.delegate.getCoroutineContexts();
    }
}
