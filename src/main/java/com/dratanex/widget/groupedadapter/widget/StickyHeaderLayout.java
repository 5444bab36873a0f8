/*
 * Lays a copy of a group header over the first RecyclerView child it receives and keeps it matched
 * to the group of the topmost visible row. Every scroll and layout change of the list reruns
 * updateStickyHeader, which finds that group, binds its header into one reused holder, and shifts
 * the overlay up when the next group's header reaches it. The holder comes from the adapter's own
 * onCreateViewHolder and onBindHeaderViewHolder, so it looks like the real header.
 */
package com.dratanex.widget.groupedadapter.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dratanex.widget.groupedadapter.adapter.GroupedRecyclerViewAdapter;
import com.dratanex.widget.groupedadapter.holder.BaseViewHolder;

/**
 * Holds a RecyclerView with a GroupedRecyclerViewAdapter and keeps the header of the group at the
 * top of the list pinned above it; the next group's header pushes it up as it arrives.
 */
public class StickyHeaderLayout extends FrameLayout {

    private RecyclerView recyclerView;
    private FrameLayout stickyContainer;
    private BaseViewHolder stickyHolder;
    private int stickyGroup = -1;
    private boolean sticky = true;

    public StickyHeaderLayout(Context context) {
        super(context);
    }

    public StickyHeaderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StickyHeaderLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // Only the first RecyclerView is hooked; later children are added as usual.
        if (recyclerView == null && child instanceof RecyclerView) {
            recyclerView = (RecyclerView) child;
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                    updateStickyHeader();
                }
            });
            // Layout changes also trigger an update, so rows that move without a scroll are caught
            // too.
            recyclerView.addOnLayoutChangeListener((v, l, t, r, b, ol, ot, or, ob) -> updateStickyHeader());
            super.addView(child, index, params);
            stickyContainer = new FrameLayout(getContext());
            // Index -1 appends the container after the list, so it draws on top of it.
            super.addView(stickyContainer, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            return;
        }
        super.addView(child, index, params);
    }

    public void setSticky(boolean sticky) {
        this.sticky = sticky;
        // The change applies at once.
        updateStickyHeader();
    }

    public boolean isSticky() {
        return sticky;
    }

    private void updateStickyHeader() {
        if (recyclerView == null || !(recyclerView.getAdapter() instanceof GroupedRecyclerViewAdapter)) {
            return;
        }
        GroupedRecyclerViewAdapter adapter = (GroupedRecyclerViewAdapter) recyclerView.getAdapter();
        // The topmost row is the first attached child; with no children there is no group and the
        // overlay is cleared.
        View first = recyclerView.getChildCount() > 0 ? recyclerView.getChildAt(0) : null;
        int position = first == null ? RecyclerView.NO_POSITION : recyclerView.getChildAdapterPosition(first);
        int group = position == RecyclerView.NO_POSITION ? -1 : adapter.getGroupPositionForPosition(position);
        // No header is pinned when sticking is off, when nothing is shown, or when the top group
        // has no header.
        if (!sticky || group < 0 || adapter.getPositionForGroupHeader(group) < 0) {
            stickyContainer.removeAllViews();
            stickyGroup = -1;
            return;
        }
        if (stickyHolder == null) {
            // Created once and re-bound for each group. Its click scrolls the list to the pinned
            // group's real header, reading stickyGroup at click time.
            stickyHolder = adapter.onCreateViewHolder(stickyContainer, GroupedRecyclerViewAdapter.TYPE_HEADER);
            stickyHolder.itemView.setOnClickListener(v -> {
                if (stickyGroup >= 0) {
                    recyclerView.scrollToPosition(adapter.getPositionForGroupHeader(stickyGroup));
                }
            });
        }
        // Re-added here because removeAllViews may have detached it earlier.
        if (stickyHolder.itemView.getParent() == null) {
            stickyContainer.addView(stickyHolder.itemView);
        }
        stickyGroup = group;
        adapter.onBindHeaderViewHolder(stickyHolder, group);

        // the next group's header pushes the pinned one up
        float offset = 0;
        int nextHeader = adapter.getPositionForGroupHeader(group + 1);
        int height = stickyHolder.itemView.getHeight();
        // The height is 0 before the pinned header is first laid out, so there is no push then.
        if (nextHeader >= 0 && height > 0) {
            RecyclerView.ViewHolder next = recyclerView.findViewHolderForAdapterPosition(nextHeader);
            // With a header 60 px tall and the next header's top at 20, the offset is 20 - 60 =
            // -40, moving the overlay 40 px up; from a top of 60 on there is no shift.
            if (next != null && next.itemView.getTop() < height) {
                offset = next.itemView.getTop() - height;
            }
        }
        stickyContainer.setTranslationY(offset);
    }
}
