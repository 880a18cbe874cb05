package pellevan.saykit.core;

import android.content.Context;

import kotlinx.coroutines.CoroutineScope;

/**
 * The one object that every component takes as its dependencies. It implements each component's
 * dependency interface and hands out the shared instances that AppDependencies builds.
 */
public final class AdServicesProvider implements ContextHolder, CoroutineProvider, ScopeProvider2, AnalyticsScopeProvider {

    @Override
    public final Context getContext() {
        return (Context) AppDependencies.application.getValue();
    }

    @Override
    public final CoroutineContexts getCoroutineContexts() {
        return (CoroutineContexts) AppDependencies.coroutineContexts.getValue();
    }

    @Override
    public final Logger getLogger() {
        return (Logger) AppDependencies.logger.getValue();
    }

    @Override
    public final ActivityRegistryHolder getActivityRegistry() {
        return (ActivityRegistryHolder) AppDependencies.activityRegistry.getValue();
    }

    @Override
    public final CoroutineScope getProcessScope() {
        return (CoroutineScope) AppDependencies.scope.getValue();
    }
}
