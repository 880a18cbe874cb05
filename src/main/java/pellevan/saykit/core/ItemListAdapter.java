package pellevan.saykit.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import pellevan.saykit.R;

/**
 * The rows of a debug list screen: headings, name/value rows, rows that lead somewhere and switches.
 */
public final class ItemListAdapter extends ListAdapter<DebugEntry, RecyclerView.ViewHolder> {
    private static final int TYPE_GROUP = 0;
    private static final int TYPE_ITEM = 1;
    private static final int TYPE_ENTRY = 2;
    private static final int TYPE_TOGGLE = 3;

    public final DebugListFragment fragment;

    public ItemListAdapter(DebugListFragment fragment) {
        super(new DiffUtil.ItemCallback<DebugEntry>() {
            @Override
            public boolean areItemsTheSame(DebugEntry oldItem, DebugEntry newItem) {
                return oldItem.getId().equals(newItem.getId());
            }

            @Override
            public boolean areContentsTheSame(DebugEntry oldItem, DebugEntry newItem) {
                return oldItem.equals(newItem);
            }
        });
        this.fragment = fragment;
    }

    @Override
    public int getItemViewType(int position) {
        DebugEntry entry = getItem(position);
        if (entry instanceof DebugGroupItem) {
            return TYPE_GROUP;
        }
        if (entry instanceof DebugToggleItem) {
            return TYPE_TOGGLE;
        }
        return entry instanceof DebugItem ? TYPE_ITEM : TYPE_ENTRY;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_GROUP) {
            return new GroupTitleViewHolder(inflater.inflate(R.layout.sk_debug_item_group_title, parent, false));
        }
        if (viewType == TYPE_TOGGLE) {
            return new DebugItemViewHolder2(inflater.inflate(R.layout.sk_debug_item_title_switch, parent, false), new DebugItemPresenter(fragment));
        }
        int layout = viewType == TYPE_ITEM ? R.layout.sk_debug_item_title_subtitle : R.layout.sk_debug_item_title_icon;
        View view = inflater.inflate(layout, parent, false);
        return new DebugEntryViewHolder(view, fragment);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DebugEntry entry = getItem(position);
        if (holder instanceof GroupTitleViewHolder) {
            ((GroupTitleViewHolder) holder).titleView.setText(((DebugGroupItem) entry).getName());
        } else if (holder instanceof DebugItemViewHolder2) {
            ((DebugItemViewHolder2) holder).bind((DebugToggleItem) entry);
        } else {
            ((DebugEntryViewHolder) holder).bind(entry);
        }
    }
}
