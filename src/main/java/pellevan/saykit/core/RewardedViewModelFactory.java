/*
 * ViewModel factory that builds a RewardedViewModel from dependencies held as lazies in
 * AppDependencies.
 */
package pellevan.saykit.core;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;


import kotlin.Lazy;



public final class RewardedViewModelFactory implements ViewModelProvider.Factory {
    public RewardedViewModelFactory() {
        AppDependencies.INSTANCE.getClass();
    }

    @Override
    public final ViewModel create(Class cls, CreationExtras creationExtras) {
        AppDependencies.INSTANCE.getClass();
        Lazy lazy = AppDependencies.adServicesProvider;
        // Each getValue call creates its dependency on first use. The AdServicesProvider lazy is
        // read twice, once for the session store and once for Gson, and both reads return the same
        // provider.
        return new RewardedViewModel(((AdServicesProvider) lazy.getValue()).sessionStore.getValue(), ((AdServicesProvider) lazy.getValue()).getGson(), AppDependencies.logger.getValue(), AppDependencies.scope.getValue(), AppDependencies.currentDuration.getValue(), (AuthStrategy) AppDependencies.authStrategy.getValue(), AppDependencies.networkMonitor.getValue(), AppDependencies.eventLogger.getValue());
    }
}
