/*
 * ViewModel factory that builds an OfferwallViewModel from the shared offerwall repository and a
 * SavedStateHandle taken from the creation extras.
 */
package pellevan.saykit.core;

import androidx.lifecycle.SavedStateHandleSupport;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

public final class OfferwallViewModelFactory implements ViewModelProvider.Factory {
    public OfferwallViewModelFactory() {
        AppDependencies.INSTANCE.getClass();
    }

    @Override
    public final ViewModel create(Class cls, CreationExtras creationExtras) {
        AppDependencies.INSTANCE.getClass();
        // createSavedStateHandle needs extras that carry the saved-state owner and the view model
        // store owner, as ViewModelProvider supplies them.
        return new OfferwallViewModel(AppDependencies.offerwallRepository.getValue(), SavedStateHandleSupport.createSavedStateHandle(creationExtras));
    }
}
