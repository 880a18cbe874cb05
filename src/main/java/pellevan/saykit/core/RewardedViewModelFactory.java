package pellevan.saykit.core;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

import com.google.gson.Gson;

import kotlin.Lazy;

import kotlinx.coroutines.CoroutineScope;

import pellevan.shared.platform.CurrentDuration;

public final class RewardedViewModelFactory implements ViewModelProvider.Factory {
    public RewardedViewModelFactory() {
        // Touches the singleton so AppDependencies is initialized before create runs.
        AppDependencies.INSTANCE.getClass();
    }

    @Override
    public final ViewModel create(Class cls, CreationExtras creationExtras) {
        AppDependencies.INSTANCE.getClass();
        Lazy lazy = AppDependencies.adServicesProvider;
        // Each lazy is resolved here, so the first create may build those shared services.
        return new RewardedViewModel((SessionStore) ((AdServicesProvider) lazy.getValue()).sessionStore.getValue(), (Gson) ((AdServicesProvider) lazy.getValue()).getGson(), (Logger) AppDependencies.logger.getValue(), (CoroutineScope) AppDependencies.scope.getValue(), (CurrentDuration) AppDependencies.currentDuration.getValue(), (AuthStrategy) AppDependencies.authStrategy.getValue(), (NetworkMonitor) AppDependencies.networkMonitor.getValue(), (EventLogger) AppDependencies.eventLogger.getValue());
    }
}
