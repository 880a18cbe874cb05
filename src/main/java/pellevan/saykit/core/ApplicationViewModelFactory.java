/*
 * Creates the ApplicationViewModel from app-wide singletons held in AppDependencies, plus a
 * SavedStateHandle built from the creation extras.
 */
package pellevan.saykit.core;

import android.app.Application;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.SavedStateHandleSupport;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

public final class ApplicationViewModelFactory implements ViewModelProvider.Factory {

    public ApplicationViewModelFactory() {
        AppDependencies dependencies = AppDependencies.INSTANCE;
    }

    @Override
    public final ViewModel create(Class modelClass, CreationExtras extras) {
        AppDependencies dependencies = AppDependencies.INSTANCE;
        Application application = AppDependencies.application.getValue();
        SessionTracker sessionTracker = AppDependencies.sessionTracker.getValue();
        AppVersionWithSegment appVersionWithSegment = AppDependencies.appVersionWithSegment.getValue();
        ConfigProvider configProvider = (ConfigProvider) AppDependencies.coroutineContexts.getValue();
        SavedStateHandle handle = SavedStateHandleSupport.createSavedStateHandle(extras);
        return new ApplicationViewModel(application, sessionTracker, appVersionWithSegment, configProvider, handle);
    }
}
