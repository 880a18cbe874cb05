/*
 * Creates PathViewModel from the RemoteConfigManager singleton and a saved-state handle built from
 * the creation extras.
 */
package pellevan.saykit.core;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.SavedStateHandleSupport;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

public final class PathViewModelFactory implements ViewModelProvider.Factory {
    public PathViewModelFactory() {
        AppDependencies appDependencies = AppDependencies.INSTANCE;
    }

    /**
     * Returns a new PathViewModel for any requested class. createSavedStateHandle throws if the
     * extras lack the owner entries it reads.
     */
    @Override
    public final ViewModel create(Class modelClass, CreationExtras extras) {
        AppDependencies appDependencies = AppDependencies.INSTANCE;
        RemoteConfigManager coroutineContexts = RemoteConfigManager.INSTANCE;
        SavedStateHandle handle = SavedStateHandleSupport.createSavedStateHandle(extras);
        return new PathViewModel(coroutineContexts, handle);
    }
}
