/*
 * Debug list screen whose title comes from the "ARG_TYPE" fragment argument and whose list is
 * driven by a SortedSettingsViewModel. The constructor sets up a lazy view model: a lazily
 * resolved owner supplies the ViewModelStore and the creation extras, and the static factory
 * method builds the factory. The view model is created only on the first getViewModel call. Search
 * is turned on for this screen.
 */
package pellevan.saykit.core;

import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.ViewModelProvider;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

public final class ArgumentTypeFragment extends DebugListFragment {
    public static final int DEFAULT_MODE = 0;
    public final Lazy viewModel;

    public ArgumentTypeFragment() {
        // The method reference makes factory creation wait until the view model is first
        // requested.
        Function0 factoryProducer = ArgumentTypeFragment::createViewModelFactory;
        ArgumentTypeFragmentOwner function0 = new ArgumentTypeFragmentOwner(this);
        LazyThreadSafetyMode lazyThreadSafetyMode = LazyThreadSafetyMode.NONE;
        // LazyThreadSafetyMode.NONE skips synchronization, so the owner must be read from a single
        // thread, normally the main thread.
        Lazy lazy = LazyKt.lazy(lazyThreadSafetyMode, new FpsLogsOwnerInitializer(function0));
        // The same owner lazy feeds both the store provider and the extras lambda, so the store
        // and the extras come from one owner.
        this.viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(SortedSettingsViewModel.class), new ViewModelStoreProvider(lazy), new CreationExtrasLambda(lazy), factoryProducer);
    }

    public static final ViewModelProvider.Factory createViewModelFactory() {
        // Touches both classes so they are initialized before the factory is built
        int mode = SortedSettingsViewModel.INITIAL_COUNT;
        AppDependencies.INSTANCE.getClass();
        return new SortedSettingsViewModelFactory();
    }

    @Override
    public final String getTitle() {
        // requireArguments throws IllegalStateException when the fragment was created without
        // arguments; a missing key only makes str null.
        String str = requireArguments().getString("ARG_TYPE");
        if (str == null) {
            // A missing ARG_TYPE gives an empty title rather than null.
            return "";
        }
        return str;
    }

    @Override
    public final DebugListViewModel getViewModel() {
        // The first call builds the view model through the factory; later calls return the same
        // cached instance.
        return (SortedSettingsViewModel) this.viewModel.getValue();
    }

    @Override
    public final boolean hasSearch() {
        // Returning true turns on the search field, whose text SearchQueryListener passes to the
        // view model's setQuery.
        return true;
    }
}
