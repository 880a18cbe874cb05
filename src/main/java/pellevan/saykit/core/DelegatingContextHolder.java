/*
 * Forwards both the coroutine-context and runner lookups to the SdkComponent given at
 * construction, adding no behaviour of its own.
 */
package pellevan.saykit.core;

public final class DelegatingContextHolder implements ContextComponent, ContextDependencies2 {
    public final ContextDependencies2 delegate;

    public DelegatingContextHolder(SdkComponent sdkComponent) {
        this.delegate = sdkComponent;
    }

    @Override
    public ConfigProvider getCoroutineContexts() {
        return this.delegate.getCoroutineContexts();
    }

    @Override
    public TaskRunner getRunner() {
        return this.delegate.getRunner();
    }
}
