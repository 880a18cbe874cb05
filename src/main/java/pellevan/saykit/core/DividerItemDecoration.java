/*
 * Draws a horizontal divider drawable below RecyclerView rows that sit between two non-group
 * items. getItemOffsets reserves the divider's intrinsic height under each such row, and onDraw
 * paints the drawable into that space. Both ask isDividerPosition, so the spacing and the drawing
 * stay in step. Only the current list of an ItemListAdapter is consulted; any other adapter yields
 * no dividers.
 */
package pellevan.saykit.core;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class DividerItemDecoration extends RecyclerView.ItemDecoration {
    public final Drawable divider;

    public DividerItemDecoration(Drawable divider) {
        this.divider = divider;
    }

    // A divider goes between two neighbouring items when neither of them is a group item.
    public static boolean isDividerPosition(RecyclerView parent, int childAdapterPosition) {
        // -1 is RecyclerView.NO_POSITION, which is returned for a view that has no adapter
        // position, so that view gets no divider.
        if (childAdapterPosition == -1) {
            return false;
        }
        RecyclerView.Adapter adapter = parent.getAdapter();
        ListAdapter itemListAdapter;
        if (adapter instanceof ItemListAdapter) {
            itemListAdapter = (ItemListAdapter) adapter;
        } else {
            itemListAdapter = null;
        }
        if (itemListAdapter != null) {
            List list = itemListAdapter.getCurrentList();
            if (list != null) {
                // The last row has no next item, and this check keeps
                // list.get(childAdapterPosition + 1) in bounds. For a list of 5 items,
                // getLastIndex is 4, so positions 4 and above return false.
                if (childAdapterPosition >= CollectionsKt.getLastIndex(list)) {
                    return false;
                }
                // Example: with items [Group, A, B, Group], position 1 (A above B) gets a divider.
                // Position 0 (Group above A) and position 2 (B above Group) do not.
                if (!(list.get(childAdapterPosition) instanceof DebugGroupItem) && !(list.get(childAdapterPosition + 1) instanceof DebugGroupItem)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (isDividerPosition(parent, parent.getChildAdapterPosition(view))) {
            // Only the bottom inset is set, which makes room below the row. Rows that fail the
            // check leave outRect unchanged.
            outRect.set(0, 0, 0, this.divider.getIntrinsicHeight());
        }
    }

    @Override
    public final void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        // Dividers span the parent's width inside its left and right padding.
        int paddingLeft = parent.getPaddingLeft();
        int width = parent.getWidth() - parent.getPaddingRight();
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = parent.getChildAt(i);
            if (isDividerPosition(parent, parent.getChildAdapterPosition(childAt))) {
                // The drawable starts at the child's bottom edge and is one intrinsic height tall.
                // This fills the gap that getItemOffsets reserved.
                int bottom = childAt.getBottom();
                Drawable divider = this.divider;
                divider.setBounds(paddingLeft, bottom, width, divider.getIntrinsicHeight() + bottom);
                this.divider.draw(canvas);
            }
        }
    }
}
