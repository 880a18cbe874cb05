/*
 * Builds the billing environment view model from the app-wide dependency holders, whatever class
 * is asked for.
 */
package pellevan.saykit.core;

import android.content.Context;

import androidx.lifecycle.SavedStateHandleSupport;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

/**
 * modelClass is ignored: this factory builds the billing environment screen's view model.
 */
public final class BillingDebugViewModelFactory implements ViewModelProvider.Factory {
    @Override
    public final ViewModel create(Class modelClass, CreationExtras extras) {
        // The saved state is built from the creation extras, which carry the fragment's arguments,
        // so arg_env_mode reaches the model.
        return new BillingDebugViewModel((Context) AppDependencies.application.getValue(), AppDependencies.debugSettings.getValue(),
                SavedStateHandleSupport.createSavedStateHandle(extras), AppDependencies.logger.getValue());
    }
}
