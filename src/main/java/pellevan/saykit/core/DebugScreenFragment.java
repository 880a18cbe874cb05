/*
 * Debug screen whose list content comes from an OverlayViewModel. The constructor builds a lazy
 * view-model lookup. That lookup takes the store and creation extras from an owner resolved
 * through ViewModelOwnerLambda, and takes its factory from createViewModelFactory. Nothing is
 * created until getViewModel first reads the delegate. The title comes from a string resource.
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

public final class DebugScreenFragment extends DebugBaseFragment {
    public static final int DEFAULT_FLAGS;
    public final Lazy viewModel$delegate;

    static {
        DEFAULT_FLAGS = 0;
    }

    public DebugScreenFragment() {
        Function0 factoryProducer = DebugScreenFragment::createViewModelFactory;
        ViewModelOwnerLambda ownerProvider = new ViewModelOwnerLambda(this);
        // With LazyThreadSafetyMode.NONE the owner lazy has no synchronization, so it must be read
        // from one thread only. The owner is then resolved once and shared by the store and extras
        // providers.
        Lazy owner = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ViewModelStoreOwnerProvider(ownerProvider));
        viewModel$delegate = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(OverlayViewModel.class),
                new ViewModelStoreProvider(owner), new CreationExtrasLambda(owner), factoryProducer);
    }

    /**
     * Each call builds a new OverlayViewModelFactory. The Lazy calls it only when the view model is
     * first resolved.
     */
    public static final ViewModelProvider.Factory createViewModelFactory() {
        int flags = OverlayViewModel.DEFAULT_FLAGS;
        AppDependencies dependencies = AppDependencies.INSTANCE;
        return new OverlayViewModelFactory();
    }

    @Override
    public final String getTitle() {
        return getString(R.string.sk_debug_screen_interface);
    }

    @Override
    public final DebugListViewModel getViewModel() {
        // The first read creates the OverlayViewModel or fetches it from the owner's store; later
        // reads return that same instance.
        return (OverlayViewModel) viewModel$delegate.getValue();
    }
}
