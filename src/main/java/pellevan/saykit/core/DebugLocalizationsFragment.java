/*
 * Debug-menu screen listing localizations; clicking an entry asks the hosting DebugMenuActivity to
 * open the localization screen for that language. Its view model is created lazily through the
 * fragment view-model helpers, using the factory from viewModelFactory.
 */
package pellevan.saykit.core;

import android.os.Bundle;

import androidx.core.os.BundleKt;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.ViewModelProvider;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.TuplesKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import pellevan.saykit.R;
import pellevan.saykit.feature.debug.DebugMenuActivity;

public final class DebugLocalizationsFragment extends DebugBaseFragment {

    public static final int VERSION = 0;
    public final Lazy viewModelLazy;

    public DebugLocalizationsFragment() {
        Function0 function0 = DebugLocalizationsFragment::viewModelFactory;
        ViewModelOwnerLambda ownerLambda = new ViewModelOwnerLambda(this);
        // The store owner is resolved lazily without synchronization, and this one lazy is shared
        // by the store and creation-extras providers, so both read the same owner.
        Lazy lazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ViewModelStoreOwnerProvider(ownerLambda));
        this.viewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(DebugLocalizationsViewModel.class), new ViewModelStoreProvider(lazy), new CreationExtrasLambda(lazy), function0);
    }

    /**
     * Returns a fresh DebugLocalizationsViewModelFactory on each call.
     */
    public static final ViewModelProvider.Factory viewModelFactory() {
        int version = DebugLocalizationsViewModel.VERSION;
        AppDependencies dependencies = AppDependencies.INSTANCE;
        return new DebugLocalizationsViewModelFactory();
    }

    @Override
    public final void onEntryClicked(DebugEntry entry) {
        FragmentActivity activity = requireActivity();
        activity.getClass();
        DebugMenuHost host = (DebugMenuHost) activity;
        DebugMenuScreen screen = DebugMenuScreen.LOCALIZATION;
        Bundle bundle = BundleKt.bundleOf(TuplesKt.to("ARG_LANGUAGE", entry.getId()));
        ((DebugMenuActivity) host).openScreen(screen, bundle);
    }

    @Override
    public final String getTitle() {
        return getString(R.string.sk_debug_config_localizations);
    }

    @Override
    public final BaseAdViewModel getViewModel() {
        // First access creates the view model through the lazy set up in the constructor; later
        // calls return the same instance.
        return (DebugLocalizationsViewModel) viewModelLazy.getValue();
    }
}
