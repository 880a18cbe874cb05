/*
 * RecyclerView row for the debug list: it looks up the title and edit views once at construction
 * and keeps the presenter for later use.
 */
package pellevan.saykit.core;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import pellevan.saykit.R;

public final class DebugItemViewHolder extends RecyclerView.ViewHolder {

    public final DebugPresenter presenter;

    public final TextView titleView;
    public final EditText editView;

    /**
     * The constructor does not set this; it stays null until something assigns the row's item.
     */
    public TextFieldWatcher item;

    public DebugItemViewHolder(View view, DebugPresenterImpl presenter) {
        super(view);
        this.presenter = presenter;
        this.titleView = (TextView) view.findViewById(R.id.sk_debug_title);
        this.editView = (EditText) view.findViewById(R.id.sk_debug_edit);
    }
}
