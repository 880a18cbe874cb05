/*
 * Creates OverlayViewModel from the AppDependencies localizer and a saved-state handle built from
 * the creation extras.
 */
package pellevan.saykit.core;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.SavedStateHandleSupport;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

public final class OverlayViewModelFactory implements ViewModelProvider.Factory {
    public OverlayViewModelFactory() {
        AppDependencies appDependencies = AppDependencies.INSTANCE;
    }

    /**
     * modelClass is ignored: every call returns a new OverlayViewModel, whatever class was
     * requested.
     */
    @Override
    public final ViewModel create(Class modelClass, CreationExtras extras) {
        AppDependencies appDependencies = AppDependencies.INSTANCE;
        Localizer localizer = (Localizer) AppDependencies.localizer.getValue();
        SavedStateHandle handle = SavedStateHandleSupport.createSavedStateHandle(extras);
        return new OverlayViewModel(localizer, handle);
    }
}
