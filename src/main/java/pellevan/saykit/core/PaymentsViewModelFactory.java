/*
 * Builds a PaymentsDebugViewModel from the application context and the shared debug settings. The
 * extras are not used either, and each call makes a new instance.
 */
package pellevan.saykit.core;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

/**
 * modelClass is ignored: this factory builds the payments screen's view model.
 */
public final class PaymentsViewModelFactory implements ViewModelProvider.Factory {
    @Override
    public final ViewModel create(Class modelClass, CreationExtras extras) {
        return new PaymentsDebugViewModel((Context) AppDependencies.application.getValue(), AppDependencies.debugSettings.getValue());
    }
}
