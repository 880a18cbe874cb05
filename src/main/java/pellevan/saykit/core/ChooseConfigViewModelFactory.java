/*
 * Builds a SessionViewModel from the application, the session store held by the ad services
 * provider, and a SavedStateHandle taken from the creation extras.
 */
package pellevan.saykit.core;

import android.app.Application;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.SavedStateHandleSupport;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

/**
 * Only the create that takes CreationExtras is overridden, so the provider must pass extras for
 * the saved-state handle.
 */
public final class ChooseConfigViewModelFactory implements ViewModelProvider.Factory {

    public ChooseConfigViewModelFactory() {
        final AppDependencies instance = AppDependencies.INSTANCE;
    }

    @Override
    public final ViewModel create(final Class clazz, final CreationExtras creationExtras) {
        // The requested class is ignored and a SessionViewModel is always built, so use this
        // factory only for that type.
        final AppDependencies instance = AppDependencies.INSTANCE;
        final Application value = AppDependencies.application.getValue();
        final SessionStore sessionStore = AppDependencies.adServicesProvider.getValue().sessionStore.getValue();
        // Throws if the extras lack the owners that createSavedStateHandle needs.
        final SavedStateHandle handle = SavedStateHandleSupport.createSavedStateHandle(creationExtras);
        // Makes a new view model on each call; ViewModelProvider keeps the one it gets for each
        // owner and key.
        return new SessionViewModel(value, sessionStore, handle);
    }
}
