/*
 * Builds a DebugViewModel from fourteen app-wide dependencies plus a SavedStateHandle made from
 * the creation extras. Thirteen of the dependencies come from AppDependencies and one from the
 * RemoteConfigManager singleton.
 */
package pellevan.saykit.core;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.SavedStateHandleSupport;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

/**
 * modelClass is ignored, so this factory must only be asked for the general-info view model (DebugViewModel).
 */
public final class MainViewModelFactory implements ViewModelProvider.Factory {
    public MainViewModelFactory() {
        AppDependencies dependencies = AppDependencies.INSTANCE;
    }

    @Override
    public final ViewModel create(Class modelClass, CreationExtras extras) {
        AppDependencies dependencies = AppDependencies.INSTANCE;
        // The casts narrow holder values to the constructor's parameter types; a holder of another
        // type fails here with a ClassCastException.
        AdvertisingIdHolder adGoogleInfo = (AdvertisingIdHolder) AppDependencies.advertisingIdHolder.getValue();
        // sdkInfoHolder is read twice, once as ModuleInfo for sdk and again as SdkInfoHolder for
        // sdkInfo, so one holder fills two parameters.
        ModuleInfo sdk = (ModuleInfo) AppDependencies.sdkInfoHolder.getValue();
        AppVersionWithSegment appVersionWithSegment = AppDependencies.appVersionWithSegment.getValue();
        CountryCodeProvider countryCode = (CountryCodeProvider) AppDependencies.localeProvider2.getValue();
        IdentityInfo identityInfo = (IdentityInfo) AppDependencies.identityInfo.getValue();
        EventLogger eventLogger = AppDependencies.eventLogger.getValue();
        // Taken from its singleton rather than from AppDependencies.
        RemoteConfigManager remoteConfig = RemoteConfigManager.INSTANCE;
        Logger logger = AppDependencies.logger.getValue();
        OfferwallManager offerwallManager = (OfferwallManager) AppDependencies.offerwallManager.getValue();
        SdkInfoHolder sdkInfo = AppDependencies.sdkInfoHolder.getValue();
        AdSettingsHolder settings = AppDependencies.adSettingsHolder.getValue();
        ConsentManager consent = AppDependencies.consentManager.getValue();
        SessionTracker state = AppDependencies.sessionTracker.getValue();
        ReportSink reportUnit = (ReportSink) AppDependencies.platformReportSink.getValue();
        // createSavedStateHandle throws unless the extras carry the saved-state registry owner and
        // view-model store owner keys.
        SavedStateHandle savedState = SavedStateHandleSupport.createSavedStateHandle(extras);
        // The argument order must match the DebugViewModel constructor. Several arguments are plain
        // holder types that would compile in the wrong slot.
        return new DebugViewModel(adGoogleInfo, sdk, appVersionWithSegment, countryCode, identityInfo, eventLogger, remoteConfig,
                logger, offerwallManager, sdkInfo, settings, consent, state, reportUnit, savedState);
    }
}
