/*
 * Each create call returns a new FpsLogsViewModel over the shared FpsLogStore read from
 * AppDependencies; the creation extras are not read either.
 */
package pellevan.saykit.core;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

/**
 * modelClass is ignored: this factory builds the FPS logs screen's view model.
 */
public final class FpsLogsViewModelFactory implements ViewModelProvider.Factory {
    @Override
    public final ViewModel create(Class modelClass, CreationExtras extras) {
        return new FpsLogsViewModel(AppDependencies.fpsLogStore.getValue());
    }
}
