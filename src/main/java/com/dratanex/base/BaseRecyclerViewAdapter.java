/*
 * Keeps the rows in a list that setData replaces and that addData, addItem and removeItem edit in
 * place, each followed by the matching RecyclerView notification. Clicks are routed through the
 * holders. Each ViewHolder listens on its row and on the registered child ids, and on a click it
 * looks up its current adapter position. It then calls the adapter-wide item, long-click or child
 * listener with the attached RecyclerView. The helper methods read resources through the context
 * given at construction.
 */
package com.dratanex.base;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over a list, with item, long and child click listeners. The list is kept
 * in mDataSet; subclasses create their holders from ViewHolder and bind them.
 */
@SuppressWarnings("rawtypes")
public abstract class BaseRecyclerViewAdapter<T, VH extends BaseRecyclerViewAdapter.ViewHolder>
        extends RecyclerView.Adapter<VH> {

    private final Context mContext;

    /** 列表数据 */
    protected List<T> mDataSet;

    /**
     * Set only while attached, and passed to every listener as its first argument.
     */
    private RecyclerView mRecyclerView;

    private OnItemClickListener mItemClickListener;
    private OnItemLongClickListener mItemLongClickListener;
    /** Child view click listeners by view id */
    private SparseArray<OnChildClickListener> mChildClickListeners;

    public BaseRecyclerViewAdapter(Context context) {
        mContext = context;
    }

    @Override
    public int getItemCount() {
        // A list that was never set counts as empty.
        return mDataSet == null ? 0 : mDataSet.size();
    }

    public void setData(List<T> data) {
        // Keeps the caller's list itself, so the add and remove methods change that same list, and
        // it must be modifiable.
        mDataSet = data;
        // Full refresh, because the old and new lists may be unrelated.
        notifyDataSetChanged();
    }

    public List<T> getData() {
        return mDataSet;
    }

    public T getItem(int position) {
        // Requires a list to be set and 0 <= position < getItemCount().
        return mDataSet.get(position);
    }

    /** Appends items to the list. */
    public void addData(List<T> data) {
        // Null or empty input changes nothing and sends no notification.
        if (data == null || data.isEmpty()) {
            return;
        }
        if (mDataSet == null) {
            mDataSet = new ArrayList<>();
        }
        // The first new row's position is the old size. For example, 3 items plus 2 new ones
        // notify the range (3, 2), which covers rows 3 and 4.
        int start = mDataSet.size();
        mDataSet.addAll(data);
        notifyItemRangeInserted(start, data.size());
    }

    /** Appends one item to the list. */
    public void addItem(T item) {
        if (mDataSet == null) {
            mDataSet = new ArrayList<>();
        }
        mDataSet.add(item);
        // After the add, the new item is last. For example, a list of 4 grows to 5, and position 4
        // is notified.
        notifyItemInserted(mDataSet.size() - 1);
    }

    public void removeItem(int position) {
        // Requires a list to be set. Later rows shift down by one position.
        mDataSet.remove(position);
        notifyItemRemoved(position);
    }

    public Context getContext() {
        return mContext;
    }

    public Resources getResources() {
        return mContext.getResources();
    }

    public String getString(@StringRes int id) {
        return mContext.getString(id);
    }

    public Drawable getDrawable(@DrawableRes int id) {
        return ContextCompat.getDrawable(mContext, id);
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        mRecyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        mRecyclerView = null;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        mItemLongClickListener = listener;
    }

    /** Listens to clicks on the child view with the given id in every row created afterwards. */
    public void setOnChildClickListener(@IdRes int id, OnChildClickListener listener) {
        if (mChildClickListeners == null) {
            mChildClickListeners = new SparseArray<>();
        }
        // Registering the same id again replaces its listener.
        mChildClickListeners.put(id, listener);
    }

    /**
     * A row's holder: forwards clicks on the row and on the listened child views to the adapter's
     * listeners with the row's adapter position.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

        public ViewHolder(ViewGroup parent, @LayoutRes int layoutId) {
            // Inflated without attaching, so RecyclerView can add the row itself.
            this(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
        }

        public ViewHolder(View itemView) {
            super(itemView);
            // The holder itself listens on the row and on its children. onClick tells them apart
            // by comparing the clicked view with itemView.
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
            // Wiring is done once, when the holder is built, and recycled holders keep it.
            if (mChildClickListeners != null) {
                for (int i = 0; i < mChildClickListeners.size(); i++) {
                    View child = itemView.findViewById(mChildClickListeners.keyAt(i));
                    // Ids missing from this row's layout are skipped, so one adapter can register
                    // ids that only some layouts have.
                    if (child != null) {
                        child.setOnClickListener(this);
                    }
                }
            }
        }

        public View getItemView() {
            return itemView;
        }

        public <V extends View> V findViewById(@IdRes int id) {
            return itemView.findViewById(id);
        }

        @Override
        public void onClick(View v) {
            // The position is read at click time, so it reflects earlier inserts and removals. It
            // is NO_POSITION for a row that is being removed, and such clicks are ignored.
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            if (v == itemView) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(mRecyclerView, v, position);
                }
            } else if (mChildClickListeners != null) {
                // Looked up by the clicked view's id, which is the key given to
                // setOnChildClickListener.
                OnChildClickListener listener = mChildClickListeners.get(v.getId());
                if (listener != null) {
                    listener.onChildClick(mRecyclerView, v, position);
                }
            }
        }

        @Override
        public boolean onLongClick(View v) {
            int position = getAdapterPosition();
            // Returns the listener's answer, or false (not consumed) when there is no listener or
            // no position.
            if (mItemLongClickListener != null && position != RecyclerView.NO_POSITION) {
                return mItemLongClickListener.onItemLongClick(mRecyclerView, v, position);
            }
            return false;
        }
    }

    public interface OnItemClickListener {
        void onItemClick(RecyclerView recyclerView, View itemView, int position);
    }

    public interface OnItemLongClickListener {
        /**
         * Returns true when the long click is consumed.
         */
        boolean onItemLongClick(RecyclerView recyclerView, View itemView, int position);
    }

    public interface OnChildClickListener {
        /**
         * childView is the clicked child, and position is that of its row.
         */
        void onChildClick(RecyclerView recyclerView, View childView, int position);
    }
}
