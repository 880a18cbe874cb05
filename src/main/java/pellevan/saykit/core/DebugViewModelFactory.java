package pellevan.saykit.core;

import android.app.Application;

import androidx.lifecycle.SavedStateHandleSupport;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

import pellevan.shared.common.CurrentDateTime;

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
        (CoroutineContexts) AppDependencies.coroutineContexts.getValue(),
        (ProductCatalog) AppDependencies.productCatalog.getValue(),
        (AppVersionWithSegment) AppDependencies.settings.getValue(),
        (SdkInfoHolder) AppDependencies.prefs.getValue(),
        (ModuleInfo) AppDependencies.moduleInfo.getValue(),
        (CallbackMarker) AppDependencies.user.getValue(),
        (Marker5) AppDependencies.adState.getValue(),
        (DeviceInfo) AppDependencies.deviceInfo.getValue(),
        (EmptyMarker3) AppDependencies.analytics.getValue(),
        (ConsentState) AppDependencies.consentState.getValue(),
        (AdvertisingIdHolder) AppDependencies.adsConfig.getValue(),
        (SessionTracker) AppDependencies.userState.getValue(),
        (Flags) AppDependencies.flags.getValue(),
        (IdentityInfo) AppDependencies.tracker.getValue(),
        (IdentityStore) AppDependencies.identityStore.getValue(),
        (PurchaseLog) AppDependencies.purchaseLog.getValue(),
        (CurrentDateTime) AppDependencies.currentDateTime.getValue(),
        (PurchaseQueue) AppDependencies.purchaseQueue.getValue(),
        (DebugPanelState) ((AdServicesProvider) AppDependencies.adServices.getValue()).debugPanelState.getValue(),
        SavedStateHandleSupport.createSavedStateHandle(extras)
    );
  }
}
