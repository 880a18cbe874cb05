/*
 * Returns a new SortedSettingsViewModel for any requested class, each with fresh
 * DefaultSettingsDependencies. createSavedStateHandle throws unless the extras carry the
 * saved-state registry owner and the view-model-store owner.
 */
package pellevan.saykit.core;

import androidx.lifecycle.SavedStateHandleSupport;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

/**
 * modelClass is ignored: this factory builds the screen of one preference file (ArgumentTypeFragment).
 */
public final class SortedSettingsViewModelFactory implements ViewModelProvider.Factory {
    @Override
    public final ViewModel create(Class modelClass, CreationExtras extras) {
        // The fragment's arguments (ARG_TYPE) reach the view model through the saved state handle.
        return new SortedSettingsViewModel(new DefaultSettingsDependencies(), SavedStateHandleSupport.createSavedStateHandle(extras));
    }
}
