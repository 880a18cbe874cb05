/*
 * Each create call resolves six dependencies from AppDependencies' lazies and hands them to a new
 * ConfigViewModel. modelClass and extras are never looked at.
 */
package pellevan.saykit.core;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

import com.google.gson.Gson;

import kotlin.Lazy;

import kotlinx.coroutines.CoroutineScope;

/**
 * Builds ConfigViewModel from the shared dependencies, whatever modelClass is requested.
 */
public final class RemoteConfigViewModelFactory implements ViewModelProvider.Factory {
    public RemoteConfigViewModelFactory() {
        // Touching INSTANCE makes AppDependencies' static initialisation run when the factory is
        // constructed.
        AppDependencies appDependencies = AppDependencies.INSTANCE;
    }

    @Override
    public final ViewModel create(Class modelClass, CreationExtras extras) {
        AppDependencies appDependencies = AppDependencies.INSTANCE;
        // Each lazy is read on every create, so the first call initialises any dependency not yet
        // built.
        Lazy services = AppDependencies.adServicesProvider;
        // configRepository and gson come from the adServicesProvider lazy, and the other four come
        // from AppDependencies' own lazies.
        ConfigRepository configRepository = ((AdServicesProvider) services.getValue()).configRepository();
        Gson gson = ((AdServicesProvider) services.getValue()).getGson();
        Logger logger = AppDependencies.logger.getValue();
        // billingApi is cast to Stateful, so a value of another type throws ClassCastException
        // here.
        Stateful stateful = (Stateful) AppDependencies.billingApi.getValue();
        CoroutineScope scope = AppDependencies.scope.getValue();
        CoroutineContexts coroutineContexts = AppDependencies.coroutineContexts.getValue();
        return new ConfigViewModel(configRepository, gson, logger, stateful, scope, coroutineContexts);
    }
}
