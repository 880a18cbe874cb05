/*
 * Passes logger, scope, coroutine contexts and support page config requests straight to the
 * provider given at construction, and keeps a mutable support callback slot.
 */
package pellevan.saykit.core;

import kotlinx.coroutines.CoroutineScope;

import pellevan.saykit.SayKitSupportCallback;

public final class SupportCallbackHolder implements SupportPageProvider, SupportDependencies {
    /**
     * Starts null and is never assigned inside this class, so callers must set it before reading
     * it.
     */
    public SayKitSupportCallback supportCallback;
    public final SupportDependencies dependencies;

    public SupportCallbackHolder(final AdServicesProvider provider) {
        this.dependencies = provider;
    }

    @Override
    public final Logger getLogger() {
        return this.dependencies.getLogger();
    }

    @Override
    public final CoroutineScope getScope() {
        return this.dependencies.getScope();
    }

    @Override
    public final CoroutineContexts getCoroutineContexts() {
        return this.dependencies.getCoroutineContexts();
    }

    @Override
    public final SupportPageConfig supportPageConfig() {
        return this.dependencies.supportPageConfig();
    }
}
