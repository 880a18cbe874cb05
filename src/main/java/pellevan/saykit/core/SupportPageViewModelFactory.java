/*
 * Builds SupportPageViewModel for the lifecycle library. Its constructor is filled from the shared
 * values of AppDependencies, each read through getValue, plus a SavedStateHandle made from the
 * creation extras. Each create call builds a new view model.
 */
package pellevan.saykit.core;

import androidx.lifecycle.SavedStateHandleSupport;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

public final class SupportPageViewModelFactory implements ViewModelProvider.Factory {

    public SupportPageViewModelFactory() {
        AppDependencies dependencies = AppDependencies.INSTANCE;
    }

    /**
     * The requested class is not consulted, so every call returns a SupportPageViewModel and this
     * factory serves that view model alone.
     */
    @Override
    public final ViewModel create(Class cls, CreationExtras creationExtras) {
        AppDependencies dependencies = AppDependencies.INSTANCE;
        // createSavedStateHandle throws unless creationExtras carry the saved-state registry owner
        // and the view model store owner
        return new SupportPageViewModel(AppDependencies.supportPageRepositoryLazy.getValue(),
                AppDependencies.supportPageSettingsLazy.getValue(),
                AppDependencies.urlFactoryLazy.getValue(),
                AppDependencies.eventLogger.getValue(),
                (ConfigProvider) AppDependencies.coroutineContexts.getValue(),
                (SupportPageProvider) AppDependencies.supportCallbackHolder.getValue(),
                (ReportSink) AppDependencies.platformReportSink.getValue(),
                SavedStateHandleSupport.createSavedStateHandle(creationExtras));
    }
}
