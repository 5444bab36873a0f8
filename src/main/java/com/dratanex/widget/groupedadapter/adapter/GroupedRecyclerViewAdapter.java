/*
 * Flattens groups into one list of rows, where group g takes countGroupItem(g) rows in order:
 * header, children, footer. Every position lookup sums the row counts of the groups before it, so
 * each lookup walks the groups and asks the subclass's count methods again; those answers must
 * match what the list last showed. Click listeners are attached at bind time but read the holder's
 * adapter position when clicked, so they report the row's current group and child even after rows
 * move. getItemCount also records each group's child count, which notifyChildrenRemoved later
 * compares against.
 */
package com.dratanex.widget.groupedadapter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dratanex.widget.groupedadapter.holder.BaseViewHolder;

/**
 * A list made of groups, each laid out as an optional header, its children and an optional footer.
 * Subclasses give the counts, layouts and binding per group; this class maps list positions to
 * (group, child) and back and forwards clicks with the group and child positions.
 */
public abstract class GroupedRecyclerViewAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    /**
     * The three view types, with distinct values; each is handed back to the matching layout
     * getter.
     */
    public static final int TYPE_HEADER = 0x7f0f0001;
    public static final int TYPE_FOOTER = 0x7f0f0002;
    public static final int TYPE_CHILD = 0x7f0f0003;

    public interface OnHeaderClickListener {
        void onHeaderClick(GroupedRecyclerViewAdapter adapter, BaseViewHolder holder, int groupPosition);
    }

    public interface OnFooterClickListener {
        void onFooterClick(GroupedRecyclerViewAdapter adapter, BaseViewHolder holder, int groupPosition);
    }

    public interface OnChildClickListener {
        void onChildClick(GroupedRecyclerViewAdapter adapter, BaseViewHolder holder, int groupPosition, int childPosition);
    }

    public interface OnChildLongClickListener {
        void onChildClick(GroupedRecyclerViewAdapter adapter, BaseViewHolder holder, int groupPosition, int childPosition);
    }

    public interface OnChildItemClickListener {
        void onChildItemClick(GroupedRecyclerViewAdapter adapter, BaseViewHolder holder, int groupPosition, int childPosition, View view);
    }

    protected final Context mContext;
    private OnHeaderClickListener onHeaderClickListener;
    private OnChildClickListener onChildClickListener;
    private OnChildLongClickListener onChildLongClickListener;
    /**
     * NO_ID means no child-item listener is wired.
     */
    private int childItemViewId = View.NO_ID;
    private OnChildItemClickListener onChildItemClickListener;

    public GroupedRecyclerViewAdapter(Context context) {
        mContext = context;
    }

    public abstract int getGroupCount();

    public abstract int getChildrenCount(int groupPosition);

    public abstract boolean hasHeader(int groupPosition);

    public abstract boolean hasFooter(int groupPosition);

    public abstract int getHeaderLayout(int viewType);

    public abstract int getFooterLayout(int viewType);

    public abstract int getChildLayout(int viewType);

    public abstract void onBindHeaderViewHolder(BaseViewHolder holder, int groupPosition);

    public abstract void onBindFooterViewHolder(BaseViewHolder holder, int groupPosition);

    public abstract void onBindChildViewHolder(BaseViewHolder holder, int groupPosition, int childPosition);

    /** the rows group takes: its header, children and footer */
    public int countGroupItem(int groupPosition) {
        // For example, 3 children with a header and no footer take 4 rows.
        int count = getChildrenCount(groupPosition);
        if (hasHeader(groupPosition)) {
            count++;
        }
        if (hasFooter(groupPosition)) {
            count++;
        }
        return count;
    }

    /** the rows of groups start to end-1 */
    public int countGroupRangeItem(int start, int end) {
        int count = 0;
        // With groups of 4, 2 and 5 rows, countGroupRangeItem(0, 2) = 6, which is the first row of
        // group 2.
        for (int i = start; i < end; i++) {
            count += countGroupItem(i);
        }
        return count;
    }

    /** the children count of each group as the list last saw it, to know how many rows a collapse removes */
    private int[] shownChildren = new int[0];

    @Override
    public int getItemCount() {
        int groups = getGroupCount();
        // The array is reallocated only when the group count changes.
        if (shownChildren.length != groups) {
            shownChildren = new int[groups];
        }
        // The snapshot is retaken each time RecyclerView asks for the count. notifyChildrenRemoved
        // uses the difference from it, so it must run after the data has dropped the children and
        // before the next getItemCount.
        for (int i = 0; i < groups; i++) {
            shownChildren[i] = getChildrenCount(i);
        }
        return countGroupRangeItem(0, groups);
    }

    /** the group the row at position belongs to, or -1 */
    public int getGroupPositionForPosition(int position) {
        if (position < 0) {
            return -1;
        }
        int count = 0;
        // Sums row counts until position falls inside one group: with groups of 4, 2 and 5 rows,
        // position 5 passes 4, stops at 6 and gives group 1. A position past the last row gives
        // -1.
        for (int i = 0; i < getGroupCount(); i++) {
            count += countGroupItem(i);
            if (position < count) {
                return i;
            }
        }
        return -1;
    }

    /** the child index within its group of the row at position, or -1 for a header, footer or no row */
    public int getChildPositionForPosition(int groupPosition, int position) {
        if (groupPosition < 0 || groupPosition >= getGroupCount()) {
            return -1;
        }
        // Offset within the group, less one for a header: position 2 in group 0 with a header
        // gives 2 - 0 - 1 = 1. A footer row's index equals the child count and is rejected below.
        int index = position - countGroupRangeItem(0, groupPosition);
        if (hasHeader(groupPosition)) {
            index--;
        }
        return index >= 0 && index < getChildrenCount(groupPosition) ? index : -1;
    }

    /** the row of group's header, or -1 if it has none */
    public int getPositionForGroupHeader(int groupPosition) {
        if (groupPosition < 0 || groupPosition >= getGroupCount() || !hasHeader(groupPosition)) {
            return -1;
        }
        return countGroupRangeItem(0, groupPosition);
    }

    /** the row of group's footer, or -1 if it has none */
    public int getPositionForGroupFooter(int groupPosition) {
        if (groupPosition < 0 || groupPosition >= getGroupCount() || !hasFooter(groupPosition)) {
            return -1;
        }
        // The last row of the group, since the footer comes after all its children.
        return countGroupRangeItem(0, groupPosition + 1) - 1;
    }

    /** the row of a child, or -1 */
    public int getPositionForChild(int groupPosition, int childPosition) {
        if (groupPosition < 0 || groupPosition >= getGroupCount()
                || childPosition < 0 || childPosition >= getChildrenCount(groupPosition)) {
            return -1;
        }
        return countGroupRangeItem(0, groupPosition) + (hasHeader(groupPosition) ? 1 : 0) + childPosition;
    }

    @Override
    public int getItemViewType(int position) {
        // A row counts as header or footer only if it sits in that slot; group -1 gives -1 for
        // both, which no valid position matches.
        int group = getGroupPositionForPosition(position);
        if (position == getPositionForGroupHeader(group)) {
            return TYPE_HEADER;
        }
        if (position == getPositionForGroupFooter(group)) {
            return TYPE_FOOTER;
        }
        return TYPE_CHILD;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layout;
        if (viewType == TYPE_HEADER) {
            layout = getHeaderLayout(viewType);
        } else if (viewType == TYPE_FOOTER) {
            layout = getFooterLayout(viewType);
        } else {
            layout = getChildLayout(viewType);
        }
        return new BaseViewHolder(LayoutInflater.from(mContext).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        // Type and group come from the bind-time position; the listeners below recompute from the
        // holder's current position instead.
        int viewType = getItemViewType(position);
        int group = getGroupPositionForPosition(position);
        if (viewType == TYPE_HEADER) {
            // The listener is set anew on every bind, replacing the one left from the holder's
            // previous row.
            holder.itemView.setOnClickListener(v -> {
                // After removal getAdapterPosition gives NO_POSITION, so the group is -1 and the
                // click is dropped.
                int g = getGroupPositionForPosition(holder.getAdapterPosition());
                if (onHeaderClickListener != null && g >= 0) {
                    onHeaderClickListener.onHeaderClick(this, holder, g);
                }
            });
            onBindHeaderViewHolder(holder, group);
        } else if (viewType == TYPE_FOOTER) {
            // Footer rows get no click listener.
            onBindFooterViewHolder(holder, group);
        } else {
            holder.itemView.setOnClickListener(v -> {
                int[] at = childAt(holder);
                if (onChildClickListener != null && at != null) {
                    onChildClickListener.onChildClick(this, holder, at[0], at[1]);
                }
            });
            holder.itemView.setOnLongClickListener(v -> {
                int[] at = childAt(holder);
                if (onChildLongClickListener != null && at != null) {
                    onChildLongClickListener.onChildClick(this, holder, at[0], at[1]);
                    // Returning true consumes the long press so no click follows; with no listener
                    // it returns false and the normal click can still run.
                    return true;
                }
                return false;
            });
            // The sub-view is fetched on each bind through the holder's cache; rows without that
            // id get no listener.
            View item = childItemViewId == View.NO_ID ? null : holder.get(childItemViewId);
            if (item != null) {
                item.setOnClickListener(v -> {
                    int[] at = childAt(holder);
                    if (onChildItemClickListener != null && at != null) {
                        onChildItemClickListener.onChildItemClick(this, holder, at[0], at[1], v);
                    }
                });
            }
            onBindChildViewHolder(holder, group, getChildPositionForPosition(group, position));
        }
    }

    /** the holder's current group and child, or null once it left the list */
    private int[] childAt(BaseViewHolder holder) {
        int position = holder.getAdapterPosition();
        int group = getGroupPositionForPosition(position);
        int child = getChildPositionForPosition(group, position);
        // A header, a footer or a row no longer in the list gives child -1 and so null, which the
        // click handlers ignore.
        return child < 0 ? null : new int[]{group, child};
    }

    public void notifyDataChanged() {
        notifyDataSetChanged();
    }

    /** the children of groupPosition were added */
    public void notifyChildrenInserted(int groupPosition) {
        int count = getChildrenCount(groupPosition);
        if (count > 0) {
            // The inserted range starts after the earlier groups' rows and this group's header.
            // Its length is the group's whole current child count, so this fits a group that had
            // no children before.
            notifyItemRangeInserted(countGroupRangeItem(0, groupPosition) + (hasHeader(groupPosition) ? 1 : 0), count);
            // The header row, if any, is re-bound after the change.
            refreshHeader(groupPosition);
        }
    }

    /** all children of groupPosition were removed (getChildrenCount now gives 0) */
    public void notifyChildrenRemoved(int groupPosition) {
        // Rows to remove are the children last counted by getItemCount minus the children now; a
        // group past the end of the snapshot removes nothing.
        int removed = groupPosition < shownChildren.length ? shownChildren[groupPosition] - getChildrenCount(groupPosition) : 0;
        if (removed > 0) {
            notifyItemRangeRemoved(countGroupRangeItem(0, groupPosition) + (hasHeader(groupPosition) ? 1 : 0), removed);
            refreshHeader(groupPosition);
        }
    }

    private void refreshHeader(int groupPosition) {
        // Marks the group's header row changed so onBindHeaderViewHolder runs again; a group
        // without a header is skipped.
        int header = getPositionForGroupHeader(groupPosition);
        if (header >= 0) {
            notifyItemChanged(header);
        }
    }

    public void setOnHeaderClickListener(OnHeaderClickListener listener) {
        onHeaderClickListener = listener;
    }

    public void setOnChildClickListener(OnChildClickListener listener) {
        onChildClickListener = listener;
    }

    public void setOnChildLongClickListener(OnChildLongClickListener listener) {
        onChildLongClickListener = listener;
    }

    /** clicks on the view viewId inside a child row */
    public void setOnChildItemClickListener(int viewId, OnChildItemClickListener listener) {
        // One view id at a time: a new call replaces both the id and the listener, and takes
        // effect for rows bound afterwards.
        childItemViewId = viewId;
        onChildItemClickListener = listener;
    }
}
