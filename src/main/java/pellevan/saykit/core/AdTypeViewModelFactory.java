/*
 * A Lifecycle ViewModelProvider factory that builds AdTypeViewModel from values held in
 * AppDependencies, plus a SavedStateHandle made from the creation extras.
 */
package pellevan.saykit.core;

import androidx.lifecycle.SavedStateHandleSupport;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

/**
 * modelClass is ignored: this factory builds the ads pages' view model (SupportPageFragment).
 */
public final class AdTypeViewModelFactory implements ViewModelProvider.Factory {
    @Override
    public final ViewModel create(Class modelClass, CreationExtras extras) {
        // createSavedStateHandle needs the extras to carry the saved-state registry owner and view
        // model store owner keys, which ViewModelProvider supplies.
        return new AdTypeViewModel((AdRepository) AppDependencies.impressionCounters.getValue(),
                (ConfigProvider) AppDependencies.coroutineContexts.getValue(), SavedStateHandleSupport.createSavedStateHandle(extras));
    }
}
