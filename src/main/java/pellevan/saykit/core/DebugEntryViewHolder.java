/*
 * One holder serves two layouts. The constructor looks up all three views, of which each layout
 * has only some. bind fills the title and subtitle for a DebugItem, or the title and icon for a
 * DebugEntryItem. Whatever the entry type, bind always installs a fresh click listener.
 */
package pellevan.saykit.core;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import pellevan.saykit.R;

/**
 * Holder of a name/value row (layout/sk_debug_item_title_subtitle) or of a row that leads
 * somewhere (layout/sk_debug_item_title_icon). A tap is handed to the screen.
 */
public final class DebugEntryViewHolder extends RecyclerView.ViewHolder {
    public final DebugListFragment fragment;
    public final TextView titleView;
    public final TextView subtitleView;
    public final ImageView iconView;

    public DebugEntryViewHolder(View itemView, DebugListFragment fragment) {
        super(itemView);
        this.fragment = fragment;
        this.titleView = itemView.findViewById(R.id.sk_debug_title);
        // Each layout has one of these two; the other stays null.
        this.subtitleView = itemView.findViewById(R.id.sk_debug_subtitle);
        this.iconView = itemView.findViewById(R.id.sk_debug_icon);
    }

    public final void bind(DebugEntry entry) {
        if (entry instanceof DebugItem) {
            DebugItem item = (DebugItem) entry;
            titleView.setText(item.getName());
            // subtitleView is non-null only in the title/subtitle layout, so a DebugItem must be
            // bound to a holder made from that layout.
            subtitleView.setText(item.getValue());
        } else if (entry instanceof DebugEntryItem) {
            DebugEntryItem item = (DebugEntryItem) entry;
            titleView.setText(item.getTitle());
            Integer icon = item.getIcon();
            // The icon is hidden when the item has none, so a recycled row never keeps an earlier
            // row's icon.
            iconView.setVisibility(icon != null ? View.VISIBLE : View.GONE);
            if (icon != null) {
                iconView.setImageResource(icon);
            }
        }
        // Replaced on every bind, so a recycled row acts on the entry it shows now.
        itemView.setOnClickListener(view -> fragment.onEntryClicked(entry));
    }
}
