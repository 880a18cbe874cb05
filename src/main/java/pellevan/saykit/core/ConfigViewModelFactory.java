package pellevan.saykit.core;

import androidx.lifecycle.SavedStateHandleSupport;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

import com.google.gson.Gson;

public final class ConfigViewModelFactory
  implements ViewModelProvider.Factory
{
  public ConfigViewModelFactory() {
  }



  /**
   * Ignores modelClass and always returns a StateHolderViewModel.
   */
  @Override
  public ViewModel create(Class modelClass, CreationExtras extras)
  {
    return (ViewModel)new StateHolderViewModel(
        (SessionTracker) AppDependencies.sessionTracker.getValue(),
        (AppVersionWithSegment) AppDependencies.appVersionWithSegment.getValue(),
        (CoroutineContexts) AppDependencies.coroutineContexts.getValue(),
        (Gson) AppDependencies.gson.getValue(),
        SavedStateHandleSupport.createSavedStateHandle(extras)
    );
  }
}
