/*
 * Holds the root view and the list and empty-text views found inside it by id. The constructor is
 * private, so bind is the only way to make one.
 */
package pellevan.saykit.core;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import pellevan.saykit.R;

/**
 * The views of layout/sk_fragment_debug_list that a debug list screen uses.
 */
public final class ScreenBinding {
    public final View root;
    public final RecyclerView recycler;
    public final TextView empty;

    private ScreenBinding(View root, RecyclerView recycler, TextView empty) {
        this.root = root;
        this.recycler = recycler;
        this.empty = empty;
    }

    public static ScreenBinding bind(View root) {
        // findViewById returns null when the layout lacks that id, and the field then holds null.
        return new ScreenBinding(root, root.findViewById(R.id.sk_debug_recycler), root.findViewById(R.id.sk_debug_empty));
    }

    public final View getRoot() {
        return root;
    }
}
