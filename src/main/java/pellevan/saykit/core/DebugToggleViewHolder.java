/*
 * Binds a DebugToggleItem to a row with a title, a subtitle and a switch. A tap anywhere on the
 * row becomes a toggle request to the view model of the fragment that owns the presenter. The
 * switch's state is set only in bind, so a new state shows after the row is bound again to an item
 * whose checked has changed.
 */
package pellevan.saykit.core;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import pellevan.saykit.R;

public final class DebugToggleViewHolder extends RecyclerView.ViewHolder {

    /**
     * Declared as DebugRowListener, but the constructor accepts only a DebugItemPresenter, and
     * onItemClick relies on casting back to that type.
     */
    public final DebugRowListener presenter;
    public final TextView title;
    public final TextView subtitle;
    public final SwitchCompat toggle;

    /**
     * Views are looked up once here, so bind does not search again for each item.
     */
    public DebugToggleViewHolder(View view, DebugItemPresenter presenter) {
        super(view);

        this.presenter = presenter;

        this.title = (TextView) view.findViewById(R.id.sk_debug_title);
        this.subtitle = (TextView) view.findViewById(R.id.sk_debug_subtitle);
        this.toggle = (SwitchCompat) view.findViewById(R.id.sk_debug_switch);
    }

    public final void bind(DebugToggleItem item) {
        title.setText(item.title);
        // A null subtitle sets empty text, and the visibility set next hides the view.
        subtitle.setText(item.subtitle);

        // GONE hides a missing subtitle and frees its space, not just its content.
        int subtitleVisibility = item.subtitle != null ? View.VISIBLE : View.GONE;
        subtitle.setVisibility(subtitleVisibility);

        toggle.setChecked(item.checked);

        // The listener is replaced on every bind, so a recycled row always acts on its latest
        // item.
        this.itemView.setOnClickListener(view -> onItemClick(this, item, view));
    }

    /**
     * Requests the opposite of the state captured at bind time. The switch is not flipped here;
     * only the view model is told.
     */
    public static final void onItemClick(DebugToggleViewHolder holder, DebugToggleItem model, View view) {
        ((DebugItemPresenter) holder.presenter).owner.getViewModel().onItemToggled(model, !model.checked);
    }
}
