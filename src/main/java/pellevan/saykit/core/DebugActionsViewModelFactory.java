/*
 * Builds the view model from the debug settings held in AppDependencies and a SavedStateHandle
 * made from the creation extras. createSavedStateHandle throws when the extras lack the owner keys
 * it reads.
 */
package pellevan.saykit.core;

import androidx.lifecycle.SavedStateHandleSupport;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

/**
 * modelClass is ignored: this factory builds the actions screen's view model.
 */
public final class DebugActionsViewModelFactory implements ViewModelProvider.Factory {
    @Override
    public final ViewModel create(Class modelClass, CreationExtras extras) {
        return new DebugActionsViewModel(AppDependencies.debugSettings.getValue(), SavedStateHandleSupport.createSavedStateHandle(extras));
    }
}
