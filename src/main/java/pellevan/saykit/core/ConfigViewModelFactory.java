/*
 * Builds a StateHolderViewModel from four app-wide values held in AppDependencies, plus a
 * SavedStateHandle made from the creation extras. The four values are the session tracker, the app
 * version with segment, the coroutine contexts and Gson.
 */
package pellevan.saykit.core;

import androidx.lifecycle.SavedStateHandleSupport;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;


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
    // createSavedStateHandle throws if the extras lack the saved-state registry owner and
    // view-model store owner keys. The factory therefore needs a provider that supplies them.
    return (ViewModel)new StateHolderViewModel(
        AppDependencies.sessionTracker.getValue(),
        AppDependencies.appVersionWithSegment.getValue(),
        AppDependencies.coroutineContexts.getValue(),
        AppDependencies.gson.getValue(),
        SavedStateHandleSupport.createSavedStateHandle(extras)
    );
  }
}
