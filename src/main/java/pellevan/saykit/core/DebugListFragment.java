/*
 * Subclasses supply a title, a view model and, optionally, a search field. This base inflates the
 * list layout, wires a RecyclerView to an ItemListAdapter, and shows the search field only when
 * hasSearch is true. It collects the view model's filtered rows into the adapter. The empty view
 * shows exactly when the filtered list is empty, so a search with no match shows it too. Taps go
 * to the view model unless a subclass overrides onEntryClicked.
 */
package pellevan.saykit.core;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.flow.FlowCollector;

import pellevan.saykit.R;

/**
 * A screen of the debug menu: a titled list of the rows its view model holds
 * (layout/sk_fragment_debug_list), under a search field where the screen has one.
 */
public abstract class DebugListFragment extends Fragment {
    public final BindingDelegate binding = new BindingDelegate(this, (Function1<View, ScreenBinding>) ScreenBinding::bind);

    public abstract String getTitle();

    public abstract DebugListViewModel getViewModel();

    /**
     * Whether the screen shows the search field over its rows.
     */
    public boolean hasSearch() {
        return false;
    }

    /**
     * A tap on a row. The view model acts on it unless the screen says where the row leads.
     */
    public void onEntryClicked(DebugEntry entry) {
        getViewModel().onEntryClicked(entry);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.sk_fragment_debug_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        ScreenBinding screen = binding.resolveBinding(this);
        // A new adapter is made for each view, so a recreated view stays empty until the collector
        // delivers the current rows.
        ItemListAdapter adapter = new ItemListAdapter(this);
        screen.recycler.setLayoutManager(new LinearLayoutManager(view.getContext()));
        screen.recycler.setAdapter(adapter);
        screen.recycler.addItemDecoration(new DividerItemDecoration(ContextCompat.getDrawable(view.getContext(), R.drawable.sk_debug_divider)));
        if (hasSearch()) {
            SearchView search = view.findViewById(R.id.sk_debug_action_search);
            search.setVisibility(View.VISIBLE);
            search.setIconifiedByDefault(false);
            search.setQueryHint(getString(R.string.sk_debug_search_hint));
            // Each change of the query goes through SearchQueryListener into the view model's
            // query, which narrows shownItems.
            search.setOnQueryTextListener(new SearchQueryListener(this));
        }
        // Runs for every emission, including the first one, which is an empty list, so the empty
        // view shows until rows arrive.
        FlowCollector<List<DebugEntry>> show = (items, continuation) -> {
            adapter.submitList(items);
            screen.empty.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
            return Unit.INSTANCE;
        };
        // Collected while the view lives: the view's scope ends with it.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> getViewModel().getShownItems().collect(show, continuation));
    }
}
