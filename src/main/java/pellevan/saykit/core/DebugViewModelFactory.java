/*
 * Builds a DebugViewModel whatever class is requested, taking each dependency from the lazies in
 * AppDependencies. The first creation therefore initialises any of those lazies that had not been
 * used yet.
 */
package pellevan.saykit.core;


import androidx.lifecycle.SavedStateHandleSupport;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;


public final class DebugViewModelFactory
  implements ViewModelProvider.Factory
{
  public DebugViewModelFactory() {
  }



  /**
   * sdkInfoHolder and sessionIdHolder each fill two parameters with the same object, once as is
   * and once cast. The extras must carry the saved-state and view-model-store owners, or
   * createSavedStateHandle throws.
   */
  @Override
  public ViewModel create(Class modelClass, CreationExtras extras)
  {
    // Arguments are positional, so their order must match DebugViewModel's parameters. Each cast
    // must match what its lazy yields, or create throws ClassCastException.
    return (ViewModel)new DebugViewModel(
        AppDependencies.application.getValue(),
        (PremiumManager) AppDependencies.premiumManager.getValue(),
        AppDependencies.appVersionWithSegment.getValue(),
        AppDependencies.sdkInfoHolder.getValue(),
        (ModuleInfo) AppDependencies.sdkInfoHolder.getValue(),
        AppDependencies.playerIdStore.getValue(),
        AppDependencies.sessionIdHolder.getValue(),
        (AppSessionHolder) AppDependencies.sessionIdHolder.getValue(),
        AppDependencies.consentManager.getValue(),
        AppDependencies.advertisingIdHolder.getValue(),
        (GooglePlayBilling) AppDependencies.billingManager.getValue(),
        AppDependencies.identityInfo.getValue(),
        AppDependencies.systemInfo.getValue(),
        AppDependencies.rateAppPrompt.getValue(),
        AppDependencies.currentDateTime.getValue(),
        AppDependencies.saveModeMonitor.getValue(),
        AppDependencies.playTimeTracker.getValue(),
        AppDependencies.sessionStore.getValue(),
        SavedStateHandleSupport.createSavedStateHandle(extras)
    );
  }
}
