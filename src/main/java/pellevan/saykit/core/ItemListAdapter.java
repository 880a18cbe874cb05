/*
 * A RecyclerView ListAdapter for the debug screens. DiffUtil matches DebugEntry rows by id and
 * compares their contents with equals. getItemViewType maps each entry's class to a view type, and
 * onCreateViewHolder inflates the matching layout with its holder and listener. onBindViewHolder
 * then casts the entry according to the holder's class. The three must agree, because the type
 * chosen for an entry picks the holder and the holder decides the cast at bind time, so a new row
 * kind needs all three changed.
 */
package pellevan.saykit.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import pellevan.saykit.R;

/**
 * The rows of a debug list screen: headings, name/value rows, rows that lead somewhere, switches,
 * text fields and options.
 */
public final class ItemListAdapter extends ListAdapter<DebugEntry, RecyclerView.ViewHolder> {
    /**
     * Only their being distinct matters, since they just pass from getItemViewType to
     * onCreateViewHolder.
     */
    private static final int TYPE_GROUP = 0;
    private static final int TYPE_ITEM = 1;
    private static final int TYPE_ENTRY = 2;
    private static final int TYPE_TOGGLE = 3;
    private static final int TYPE_TEXT = 4;
    private static final int TYPE_OPTION = 5;
    private static final int TYPE_RADIO = 6;

    /**
     * Handed to the holders and presenters made in onCreateViewHolder, and its view model backs
     * the option and text rows.
     */
    public final DebugListFragment fragment;

    public ItemListAdapter(DebugListFragment fragment) {
        super(new DiffUtil.ItemCallback<DebugEntry>() {
            @Override
            public boolean areItemsTheSame(DebugEntry oldItem, DebugEntry newItem) {
                // The same id means the same row, so a changed value updates it in place instead
                // of removing and inserting it. A null id on the old item would throw here.
                return oldItem.getId().equals(newItem.getId());
            }

            @Override
            public boolean areContentsTheSame(DebugEntry oldItem, DebugEntry newItem) {
                // Any inequality between the two entries makes DiffUtil rebind that row.
                return oldItem.equals(newItem);
            }
        });
        this.fragment = fragment;
    }

    @Override
    public int getItemViewType(int position) {
        DebugEntry entry = getItem(position);
        // The checks run in this order, so an entry that is an instance of several of these
        // classes takes the first match.
        if (entry instanceof DebugGroupItem) {
            return TYPE_GROUP;
        }
        if (entry instanceof DebugOption) {
            // An option with a subtitle gets the two-line radio layout, and one without gets the
            // plain radio row.
            return ((DebugOption) entry).subtitle != null ? TYPE_OPTION : TYPE_RADIO;
        }
        if (entry instanceof DebugToggleItem) {
            return TYPE_TOGGLE;
        }
        if (entry instanceof DebugTextEntry) {
            return TYPE_TEXT;
        }
        return entry instanceof DebugItem ? TYPE_ITEM : TYPE_ENTRY;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot false below lets the RecyclerView add each view itself, while parent still
        // supplies the layout params.
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_GROUP) {
            return new GroupTitleViewHolder(inflater.inflate(R.layout.sk_debug_item_group_title, parent, false));
        }
        if (viewType == TYPE_TOGGLE) {
            // Each holder gets its own presenter or listener, built from the fragment or from its
            // view model.
            return new DebugToggleViewHolder(inflater.inflate(R.layout.sk_debug_item_title_switch, parent, false), new DebugItemPresenter(fragment));
        }
        if (viewType == TYPE_OPTION) {
            return new DebugOptionViewHolder(inflater.inflate(R.layout.sk_debug_item_title_subtitle_radio, parent, false), new DebugOptionListener(fragment.getViewModel()));
        }
        if (viewType == TYPE_RADIO) {
            return new DebugRadioViewHolder(inflater.inflate(R.layout.sk_debug_item_title_radio, parent, false), new DebugOptionListener(fragment.getViewModel()));
        }
        if (viewType == TYPE_TEXT) {
            return new DebugItemViewHolder(inflater.inflate(R.layout.sk_debug_item_title_edit, parent, false), new DebugPresenterImpl(fragment.getViewModel()));
        }
        // TYPE_ITEM rows get the title and subtitle layout, and everything else that reaches here
        // gets the icon layout; both are bound by DebugEntryViewHolder.
        int layout = viewType == TYPE_ITEM ? R.layout.sk_debug_item_title_subtitle : R.layout.sk_debug_item_title_icon;
        View view = inflater.inflate(layout, parent, false);
        return new DebugEntryViewHolder(view, fragment);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DebugEntry entry = getItem(position);
        // Dispatch goes by holder class, which onCreateViewHolder chose from this position's view
        // type, so each cast below holds as long as getItemViewType and onCreateViewHolder agree.
        if (holder instanceof GroupTitleViewHolder) {
            ((GroupTitleViewHolder) holder).titleView.setText(((DebugGroupItem) entry).getName());
        } else if (holder instanceof DebugOptionViewHolder) {
            ((DebugOptionViewHolder) holder).bind((DebugOption) entry);
        } else if (holder instanceof DebugRadioViewHolder) {
            ((DebugRadioViewHolder) holder).bind((DebugOption) entry);
        } else if (holder instanceof DebugItemViewHolder) {
            bindText((DebugItemViewHolder) holder, (DebugTextEntry) entry);
        } else if (holder instanceof DebugToggleViewHolder) {
            ((DebugToggleViewHolder) holder).bind((DebugToggleItem) entry);
        } else {
            ((DebugEntryViewHolder) holder).bind(entry);
        }
    }

    /**
     * The typed text stays as it is while the rows are listed again; the watcher follows the row
     * the holder shows now.
     */
    private static void bindText(DebugItemViewHolder holder, DebugTextEntry entry) {
        holder.titleView.setText(entry.getTitle());
        holder.editView.setHint(entry.getHint());
        // A recycled holder still carries the watcher of the row it showed before. Removing it
        // first keeps the setText below from being reported as an edit of that old row.
        if (holder.item != null) {
            holder.editView.removeTextChangedListener(holder.item);
        }
        // Text is set only when it differs, so a field whose text already equals the value, such
        // as one the user is typing in, keeps its cursor. For example, a field showing "ab" with
        // value "ab" is left alone.
        if (!holder.editView.getText().toString().equals(entry.getValue())) {
            holder.editView.setText(entry.getValue());
        }
        // A new watcher is kept on the holder so the next bind can detach it. It is added only
        // after the text is set, so the bind itself fires no change.
        holder.item = new TextFieldWatcher(holder, entry);
        holder.editView.addTextChangedListener(holder.item);
    }
}
