/*
 * Fragment for a support page. Its AdTypeViewModel is created lazily through the fragment
 * view-model API, using the factory from createViewModelFactory. The page type comes from the
 * ARG_TYPE argument.
 */
package pellevan.saykit.core;

import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.ViewModelProvider;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

public final class SupportPageFragment extends BaseFragment {

    public static final int DEFAULT_CODE = 0;
    public final Lazy viewModelLazy;

    public SupportPageFragment() {
        Function0 function0 = SupportPageFragment::createViewModelFactory;
        ViewModelOwnerLambda objFragmentProducer = new ViewModelOwnerLambda(this);
        // The owner lazy is unsynchronized (NONE), suited to main-thread access; the store and
        // creation extras providers share it, so both come from one owner.
        Lazy lazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ViewModelStoreOwnerProvider(objFragmentProducer));
        this.viewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(AdTypeViewModel.class),
                new ViewModelStoreProvider(lazy),
                new CreationExtrasLambda(lazy),
                function0);
    }

    public static final ViewModelProvider.Factory createViewModelFactory() {
        int varsion = AdTypeViewModel.VERSION;
        AppDependencies dependencies = AppDependencies.INSTANCE;
        return new AdTypeViewModelFactory();
    }

    @Override
    public final String getPageType() {
        // requireArguments throws IllegalStateException when no arguments bundle is set; a missing
        // ARG_TYPE key gives an empty string.
        String string = requireArguments().getString("ARG_TYPE");
        return string == null ? "" : string;
    }

    @Override
    public final BaseAdViewModel getViewModel() {
        return (AdTypeViewModel) this.viewModelLazy.getValue();
    }
}
