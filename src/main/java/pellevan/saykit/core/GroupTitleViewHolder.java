/*
 * RecyclerView holder that caches the group title TextView of a debug list row.
 */
package pellevan.saykit.core;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import pellevan.saykit.R;

public final class GroupTitleViewHolder extends RecyclerView.ViewHolder {
    public final TextView titleView;

    public GroupTitleViewHolder(View itemView) {
        super(itemView);
        // The layout must contain a TextView with this id; otherwise titleView is null or the cast
        // throws.
        this.titleView = (TextView) itemView.findViewById(R.id.sk_debug_group_title);
    }
}
