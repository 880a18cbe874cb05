/*
 * Builds AdsViewModel instances for the androidx ViewModelProvider. The application, session
 * tracker and ads registry come from the AppDependencies singleton, and the SavedStateHandle comes
 * from the creation extras. modelClass is not consulted, so each call returns a new AdsViewModel.
 */
package pellevan.saykit.core;

import android.app.Application;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.SavedStateHandleSupport;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

public final class AdsViewModelFactory implements ViewModelProvider.Factory {
    public AdsViewModelFactory() {
        AppDependencies dependencies = AppDependencies.INSTANCE;
    }

    @Override
    public final ViewModel create(Class modelClass, CreationExtras extras) {
        AppDependencies dependencies = AppDependencies.INSTANCE;
        Application application = AppDependencies.application.getValue();
        SessionTracker sessionTracker = AppDependencies.sessionTracker.getValue();
        AdsRegistry adsRegistry = AppDependencies.adsRegistry.getValue();
        // createSavedStateHandle needs the saved-state registry owner and the view-model store
        // owner in the extras, and throws if either is absent.
        SavedStateHandle state = SavedStateHandleSupport.createSavedStateHandle(extras);
        return new AdsViewModel(application, sessionTracker, adsRegistry, state);
    }
}
