/*
 * Debug screen for payment entries. Its view model is created lazily through the fragment
 * view-model API and refreshed on each resume. Clicking an entry routes by id to store purchases,
 * SayPay transactions, or the billing environment screen in say_pay or web_shop mode.
 */
package pellevan.saykit.core;

import androidx.core.os.BundleKt;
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

public final class PaymentsDebugFragment extends DebugBaseFragment {
    public static final int $stable = 0;
    public final Lazy viewModel;

    public PaymentsDebugFragment() {
        // A static reference, so every view model instance comes from a new
        // PaymentsViewModelFactory.
        final Function0 factoryProducer = PaymentsDebugFragment::createViewModelFactory;
        final ViewModelOwnerLambda ownerProducer = new ViewModelOwnerLambda(this);
        // Resolved on first use with no synchronization; the same lazy feeds both the view model
        // store and the creation extras.
        final Lazy lazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ViewModelStoreOwnerProvider(ownerProducer));
        this.viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(PaymentsDebugViewModel.class), new ViewModelStoreProvider(lazy), new CreationExtrasLambda(lazy), factoryProducer);
    }

    public static final ViewModelProvider.Factory createViewModelFactory() {
        final int stable = PaymentsDebugViewModel.$stable;
        final AppDependencies instance = AppDependencies.INSTANCE;
        return new PaymentsViewModelFactory();
    }

    @Override
    public final void onEntryClicked(final DebugEntry debugEntry) {
        final String id = debugEntry.getId();
        final int hashCode = id.hashCode();
        // Each id is matched by hash code and then confirmed with equals, so a different id with a
        // colliding hash falls through to the end.
        if (hashCode != -1525722880) {
            if (hashCode != -1112837786) {
                if (hashCode != -1064377635) {
                    if (hashCode == 331068711 && id.equals("payments_transactions")) {
                        // The host activity is cast to DebugNavigator here and to
                        // DebugMenuActivity in the environment branches, so any other host makes
                        // the click throw ClassCastException.
                        DebugNavigator.navigate((DebugNavigator)this.requireActivity(), DebugScreen.SAYPAY_TRANSACTIONS);
                        return;
                    }
                }
                else if (id.equals("payments_saypay_env")) {
                    ((DebugMenuActivity)(DebugNavigator)this.requireActivity()).navigate(DebugScreen.BILLING_ENVIRONMENT, BundleKt.bundleOf(TuplesKt.to("arg_env_mode", "say_pay")));
                    return;
                }
            }
            else if (id.equals("payments_webshop_env")) {
                ((DebugMenuActivity)(DebugNavigator)this.requireActivity()).navigate(DebugScreen.BILLING_ENVIRONMENT, BundleKt.bundleOf(TuplesKt.to("arg_env_mode", "web_shop")));
                return;
            }
        }
        else if (id.equals("payments_purchases")) {
            DebugNavigator.navigate((DebugNavigator)this.requireActivity(), DebugScreen.STORE_PURCHASES);
            return;
        }
        // Unknown ids only touch the lazy view model, creating it if needed, and navigate nowhere.
        this.viewModel.getValue();
    }

    @Override
    public final String getTitle() {
        return this.getString(R.string.sk_debug_screen_payments);
    }

    @Override
    public final DebugListViewModel getViewModel() {
        return (PaymentsDebugViewModel)this.viewModel.getValue();
    }

    @Override
    public final void onResume() {
        // Refreshing after super.onResume reloads the list each time the screen returns to view.
        super.onResume();
        ((PaymentsDebugViewModel)this.viewModel.getValue()).refresh();
    }
}
