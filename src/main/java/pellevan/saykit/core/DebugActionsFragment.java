/*
 * Shows the debug actions screen under a localized title and builds its view model lazily through
 * the AndroidX fragment helper.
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

public final class DebugActionsFragment extends DebugBaseFragment {

    public static final int DEFAULT;
    public final Lazy viewModel;

    static {
        DEFAULT = 0;
    }

    /**
     * Used as the factory producer below; each call returns a new DebugActionsViewModelFactory.
     */
    public static final ViewModelProvider.Factory viewModelFactory() {
        int state = DebugActionsViewModel.DEFAULT;
        AppDependencies dependencies = AppDependencies.INSTANCE;
        return new DebugActionsViewModelFactory();
    }

    public DebugActionsFragment() {
        Function0 factoryProducer = DebugActionsFragment::viewModelFactory;

        ViewModelOwnerLambda ownerProducer = new ViewModelOwnerLambda(this);
        // The owner is resolved once on first use with LazyThreadSafetyMode.NONE, which does no
        // locking, so that first access must stay on one thread.
        Lazy lazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ViewModelStoreOwnerProvider(ownerProducer));

        this.viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(DebugActionsViewModel.class),
                new ViewModelStoreProvider(lazy), new CreationExtrasLambda(lazy), factoryProducer);
    }

    @Override
    public final String getTitle() {
        return getString(R.string.sk_debug_screen_actions);
    }

    @Override
    public final BaseAdViewModel getViewModel() {
        return (DebugActionsViewModel) this.viewModel.getValue();
    }
}
