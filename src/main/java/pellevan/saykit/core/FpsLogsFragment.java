/*
 * Debug list screen for FPS logs, backed by an FpsLogsViewModel and titled with a string resource.
 * The constructor sets up a lazy view model: a lazily resolved owner supplies the ViewModelStore
 * and the creation extras, and the static method builds the factory. The view model is created
 * only on the first getViewModel call.
 */
package pellevan.saykit.core;

import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.ViewModelProvider;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import pellevan.saykit.R;

public final class FpsLogsFragment extends DebugListFragment {
    public static final int DEFAULT_MODE = 0;
    public final Lazy viewModel;

    public FpsLogsFragment() {
        // The method reference makes factory creation wait until the view model is first
        // requested.
        Function0 factoryProducer = FpsLogsFragment::createViewModelFactory;
        FpsLogsFragmentOwner function0 = new FpsLogsFragmentOwner(this);
        LazyThreadSafetyMode lazyThreadSafetyMode = LazyThreadSafetyMode.NONE;
        // LazyThreadSafetyMode.NONE skips locking, so the owner should be resolved on one thread
        // only.
        Lazy lazy = LazyKt.lazy(lazyThreadSafetyMode, new FpsLogsOwnerInitializer(function0));
        // The store provider and the extras lambda share one owner lazy, so both take their values
        // from the same owner.
        this.viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(FpsLogsViewModel.class), new ViewModelStoreProvider(lazy), new CreationExtrasLambda(lazy), factoryProducer);
    }

    public static final ViewModelProvider.Factory createViewModelFactory() {
        // Touches both classes so they are initialized before the factory is built
        int mode = FpsLogsViewModel.DEFAULT_MODE;
        AppDependencies.INSTANCE.getClass();
        return new FpsLogsViewModelFactory();
    }

    @Override
    public final DebugListViewModel getViewModel() {
        // The first call creates the view model; later calls return the cached instance.
        return (FpsLogsViewModel) this.viewModel.getValue();
    }

    @Override
    public final String getTitle() {
        // getString needs the fragment to be attached to a context.
        String string = getString(R.string.sk_debug_screen_fps_logs);
        return string;
    }
}
