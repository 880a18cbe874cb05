/*
 * Builds the entry details view model from the shared date formatter, the entry repository reached
 * through the ad services provider, and a saved-state handle.
 */
package pellevan.saykit.core;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.SavedStateHandleSupport;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

import pellevan.shared.common.DateTimeFormatter;

public final class DateFormatViewModelFactory implements ViewModelProvider.Factory {

    public DateFormatViewModelFactory() {
        AppDependencies dependencies = AppDependencies.INSTANCE;
    }

    @Override
    public ViewModel create(Class modelClass, CreationExtras extras) {
        AppDependencies dependencies = AppDependencies.INSTANCE;
        DateTimeFormatter dateFormatter = AppDependencies.dateTimeFormatter.getValue();

        EntryRepository network = AppDependencies.adServicesProvider.getValue().entryRepository.getValue();
        SavedStateHandle savedStateHandle = SavedStateHandleSupport.createSavedStateHandle(extras);

        return new EntryDetailsViewModel(dateFormatter, network, savedStateHandle);
    }
}
