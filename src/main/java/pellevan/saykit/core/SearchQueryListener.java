/*
 * Passes the search text from a SearchView to the fragment's list view model.
 */
package pellevan.saykit.core;

import androidx.appcompat.widget.SearchView;

public final class SearchQueryListener implements SearchView.OnQueryTextListener {
    public final DebugListFragment fragment;

    public SearchQueryListener(DebugListFragment debugListFragment) {
        this.fragment = debugListFragment;
    }

    @Override
    public final boolean onQueryTextChange(String str) {
        // A null query becomes "", so setQuery always receives a non-null string.
        this.fragment.getViewModel().setQuery(str == null ? "" : str);
        // Returning true marks the change as handled.
        return true;
    }

    @Override
    public final boolean onQueryTextSubmit(String str) {
        // Returning false lets the SearchView run its default submit action.
        return false;
    }
}
