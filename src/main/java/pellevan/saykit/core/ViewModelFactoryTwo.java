/*
 * ViewModel factory that builds a SettingsViewModel whatever class is asked for, from the shared
 * Gson and coroutine contexts in AppDependencies and a SavedStateHandle made from the creation
 * extras.
 */
package pellevan.saykit.core;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.SavedStateHandleSupport;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

import com.google.gson.Gson;

public final class ViewModelFactoryTwo implements ViewModelProvider.Factory {
  public ViewModelFactoryTwo() {
    // Touches the singleton so that it is initialized.
    AppDependencies dependencies = AppDependencies.INSTANCE;
  }

  @Override // androidx.lifecycle.ViewModelProvider.Factory
  public final ViewModel create(Class modelClass, CreationExtras extras) {
    AppDependencies dependencies = AppDependencies.INSTANCE;
    Gson gson = AppDependencies.gson.getValue();
    ConfigProvider coroutineContexts = (ConfigProvider) AppDependencies.coroutineContexts.getValue();
    // The extras must carry the saved-state and view-model-store owners, or createSavedStateHandle
    // throws.
    SavedStateHandle savedStateHandle = SavedStateHandleSupport.createSavedStateHandle(extras);
    return new SettingsViewModel(gson, coroutineContexts, savedStateHandle);
  }
}
