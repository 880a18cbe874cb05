/*
 * ViewModel factory that builds a SessionViewModel whatever class is requested, using the
 * application, session store and session tracker held by AppDependencies.
 */
package pellevan.saykit.core;

import android.app.Application;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.SavedStateHandleSupport;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

public final class AppViewModelFactory2 implements ViewModelProvider.Factory {
  public AppViewModelFactory2() {
    // Touches the singleton so that it is initialized.
    AppDependencies dependencies = AppDependencies.INSTANCE;
  }

  @Override
  public final ViewModel create(Class modelClass, CreationExtras extras) {
    AppDependencies dependencies = AppDependencies.INSTANCE;
    Application application = AppDependencies.application.getValue();
    SessionStore sessionStore =
        AppDependencies.adServicesProvider.getValue().sessionStore.getValue();
    SessionTracker sessionTracker = AppDependencies.sessionTracker.getValue();
    // createSavedStateHandle needs the extras to carry the saved-state and view-model-store
    // owners; extras without them make it throw.
    SavedStateHandle savedStateHandle = SavedStateHandleSupport.createSavedStateHandle(extras);
    return new SessionViewModel(application, sessionStore, sessionTracker, savedStateHandle);
  }
}
