/*
 * ViewModel factory that always builds a ConsentViewModel, whatever class is requested, from the
 * application, the consent storage and a SavedStateHandle made from the creation extras.
 */
package pellevan.saykit.core;

import android.app.Application;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.SavedStateHandleSupport;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

public final class ViewModelFactory implements ViewModelProvider.Factory {
    public ViewModelFactory() {
        AppDependencies instance = AppDependencies.INSTANCE;
    }

    @Override
    public ViewModel create(Class modelClass, CreationExtras extras) {
        AppDependencies instance = AppDependencies.INSTANCE;
        Application application = AppDependencies.application.getValue();
        // The cast throws ClassCastException if the provider returns any other implementation.
        ConsentStorage consentStorage = (ConsentStorage) AppDependencies.adServicesProvider.getValue().consentStorage();
        // createSavedStateHandle requires the extras to carry the SavedStateRegistryOwner and
        // ViewModelStoreOwner keys, and it throws if either is missing.
        SavedStateHandle handle = SavedStateHandleSupport.createSavedStateHandle(extras);

        return new ConsentViewModel(application, consentStorage, handle);
    }
}
