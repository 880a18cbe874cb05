/*
 * Exposes session tracking and network configuration by forwarding both getters to the wrapped
 * RuntimeProvider, with no caching or extra logic.
 */
package pellevan.saykit.core;

public final class DelegatingServices implements SessionServices, RuntimeProvider {

    public final RuntimeProvider dependencies;

    public DelegatingServices(RuntimeProvider runtimeProvider) {
        this.dependencies = runtimeProvider;
    }

    @Override
    public final SessionTracker getSessionTracker() {
        return this.dependencies.getSessionTracker();
    }

    @Override
    public final Analytics getNetworkConfig() {
        return this.dependencies.getNetworkConfig();
    }
}
