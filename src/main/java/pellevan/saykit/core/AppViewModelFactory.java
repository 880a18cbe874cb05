/*
 * Builds AppViewModel for the ViewModel provider. The application, consent prompt and consent
 * storage come from the lazy values of the AppDependencies singleton, and the saved-state handle
 * comes from the creation extras.
 */
package pellevan.saykit.core;

import android.app.Application;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.SavedStateHandleSupport;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

public final class AppViewModelFactory implements ViewModelProvider.Factory {
    public AppViewModelFactory() {
        AppDependencies appDependencies = AppDependencies.INSTANCE;
    }

    /**
     * modelClass is ignored and every call returns a new AppViewModel. The value from
     * consentStorage() is cast to ConsentStorage. createSavedStateHandle throws if the extras lack
     * the saved-state and view-model-store owner entries.
     */
    @Override
    public final ViewModel create(Class modelClass, CreationExtras extras) {
        AppDependencies appDependencies = AppDependencies.INSTANCE;
        Application application = AppDependencies.application.getValue();
        ConsentPrompt consentPrompt = AppDependencies.consentPrompt.getValue();
        ConsentStorage consentStorage = (ConsentStorage) AppDependencies.adServicesProvider.getValue().consentStorage();
        SavedStateHandle handle = SavedStateHandleSupport.createSavedStateHandle(extras);
        return new AppViewModel(application, consentPrompt, consentStorage, handle);
    }
}
