/*
 * Debug screen fragment titled from the general-info string resource, whose list view model is a
 * DebugViewModel created lazily through MainViewModelFactory.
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

public final class DebugGeneralInfoFragment extends DebugBaseFragment {
    public static final int stable;
    public final Lazy viewModel;

    static {
        stable = 0;
    }

    public DebugGeneralInfoFragment() {
        Function0 function0 = DebugGeneralInfoFragment::createViewModelFactory;
        ViewModelOwnerLambda ownerProducer = new ViewModelOwnerLambda(this);
        // The view-model store owner is resolved lazily once, with no locking, so first access
        // must come from a single thread.
        Lazy owner = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ViewModelStoreOwnerProvider(ownerProducer));
        // Nothing is built here; the DebugViewModel is created on the first viewModel.getValue()
        // call.
        viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(DebugViewModel.class), new ViewModelStoreProvider(owner), new CreationExtrasLambda(owner), function0);
    }

    public static final ViewModelProvider.Factory createViewModelFactory() {
        int stability = DebugViewModel.VERSION;
        AppDependencies dependencies = AppDependencies.INSTANCE;
        return new MainViewModelFactory();
    }

    @Override
    public final String getTitle() {
        // getString needs the fragment attached to a context, else it throws.
        return getString(R.string.sk_debug_screen_general_info);
    }

    @Override
    public final DebugListViewModel getViewModel() {
        // The cast holds because the lazy was created for DebugViewModel.
        return (DebugViewModel) viewModel.getValue();
    }
}
