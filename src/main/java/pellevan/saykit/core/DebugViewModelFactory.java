package pellevan.saykit.core;

import android.app.Application;

import androidx.lifecycle.SavedStateHandleSupport;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

import pellevan.shared.common.CurrentDateTime;
import pellevan.shared.platform.SystemInfo;

public final class DebugViewModelFactory
  implements ViewModelProvider.Factory
{
  public DebugViewModelFactory() {
  }



  @Override
  public ViewModel create(Class modelClass, CreationExtras extras)
  {
    // Arguments are positional, so their order must match DebugViewModel's parameters. Each cast
    // must match what its lazy yields, or create throws ClassCastException.
    return (ViewModel)new DebugViewModel(
        (Application) AppDependencies.application.getValue(),
        (PremiumManager) AppDependencies.premiumManager.getValue(),
        (AppVersionWithSegment) AppDependencies.appVersionWithSegment.getValue(),
        (SdkInfoHolder) AppDependencies.sdkInfoHolder.getValue(),
        (ModuleInfo) AppDependencies.sdkInfoHolder.getValue(),
        (PlayerIdStore) AppDependencies.playerIdStore.getValue(),
        (SessionIdHolder) AppDependencies.sessionIdHolder.getValue(),
        (AppSessionHolder) AppDependencies.sessionIdHolder.getValue(),
        (ConsentManager) AppDependencies.consentManager.getValue(),
        (AdvertisingIdHolderImpl) AppDependencies.advertisingIdHolder.getValue(),
        (GooglePlayBilling) AppDependencies.billingManager.getValue(),
        (IdentityInfoImpl) AppDependencies.identityInfo.getValue(),
        (SystemInfo) AppDependencies.systemInfo.getValue(),
        (RateAppPrompt) AppDependencies.rateAppPrompt.getValue(),
        (CurrentDateTime) AppDependencies.currentDateTime.getValue(),
        (SaveModeMonitor) AppDependencies.saveModeMonitor.getValue(),
        (PlayTimeTracker) AppDependencies.playTimeTracker.getValue(),
        (SessionStore) AppDependencies.sessionStore.getValue(),
        SavedStateHandleSupport.createSavedStateHandle(extras)
    );
  }
}
