/*
 * Shows a debug screen titled with the billing environment string. It is backed by a
 * BillingDebugViewModel that is created on first access. The constructor wires the standard
 * fragment view-model lazy: the owner is resolved once, the view-model store and creation extras
 * come from that owner, and the factory comes from createFactory.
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

public final class BillingDebugFragment extends BaseFragment {
    public static final int index;
    public final Lazy viewModel;

    static {
        index = 0;
    }

    public BillingDebugFragment() {
        Function0 factoryProducer = BillingDebugFragment::createFactory;
        ViewModelOwnerLambda ownerProducer = new ViewModelOwnerLambda(this);
        // LazyThreadSafetyMode.NONE skips locking, so the owner lazy relies on being first read
        // from a single thread.
        Lazy ownerLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ViewModelStoreOwnerProvider(ownerProducer));
        viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(BillingDebugViewModel.class),
                new ViewModelStoreProvider(ownerLazy), new CreationExtrasLambda(ownerLazy), factoryProducer);
    }

    /**
     * Each call returns a new BillingDebugViewModelFactory.
     */
    public static final ViewModelProvider.Factory createFactory() {
        int factoryId = BillingDebugViewModel.factoryId;
        AppDependencies appDependencies = AppDependencies.INSTANCE;
        return new BillingDebugViewModelFactory();
    }

    @Override
    public final String getTitle() {
        return getString(R.string.sk_debug_screen_billing_environment);
    }

    @Override
    public final BaseViewModel getViewModel() {
        // The first call creates the view model through the lazy built in the constructor. Later
        // calls return the same instance for as long as the owner's store keeps it.
        return (BillingDebugViewModel) this.viewModel.getValue();
    }
}
