/*
 * Assembles a ProfileController from seven values read out of the shared AppDependencies container
 * whenever the lifecycle library asks for a view model.
 */
package pellevan.saykit.core;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlinx.coroutines.CoroutineScope;

public final class ServicesViewModelFactory implements ViewModelProvider.Factory {

    public ServicesViewModelFactory() {
        AppDependencies dependencies = AppDependencies.INSTANCE;
    }

    @Override
    public final ViewModel create(Class modelClass, CreationExtras extras) {
        AppDependencies dependencies = AppDependencies.INSTANCE;

        Logger logger = AppDependencies.logger.getValue();
        CoroutineScope scope = AppDependencies.scope.getValue();

        AuthStrategy profileRepository = (AuthStrategy) AppDependencies.authStrategy.getValue();
        AuthFeature externalScope = AppDependencies.authFeature.getValue();

        EventLogger eventsTracker = AppDependencies.eventLogger.getValue();

        SayLoginManagerWrapper loginManager = (SayLoginManagerWrapper) AppDependencies.loginManager.getValue();
        ServerUrls server = AppDependencies.serverUrls.getValue();

        return new ProfileController(logger, scope, profileRepository, externalScope, eventsTracker, loginManager, server);
    }
}
