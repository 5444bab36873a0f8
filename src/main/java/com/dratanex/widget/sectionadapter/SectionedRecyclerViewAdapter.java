/*
 * Flattens the sections into one list and keeps three parallel arrays that give, for each
 * position, its section, its item offset and its kind. setupIndices fills the arrays from the
 * subclass's counts, on first use and after every adapter notification. The create and bind calls
 * read the arrays to send each position to the header, item or footer hook, so subclasses must
 * notify after changing their data.
 */
package com.dratanex.widget.sectionadapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A list cut into sections, each laid out as a header, its items and an optional footer.
 * Subclasses give the section and item counts and the holders; this class maps each list position
 * to its section and the item's offset within it.
 *
 * @param <H>  header holder
 * @param <VH> item holder
 * @param <F>  footer holder
 */
public abstract class SectionedRecyclerViewAdapter<H extends RecyclerView.ViewHolder,
        VH extends RecyclerView.ViewHolder, F extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The view types are negative constants, and any type other than header or footer is treated
     * as an item.
     */
    protected static final int TYPE_SECTION_HEADER = -1;
    protected static final int TYPE_SECTION_FOOTER = -2;
    protected static final int TYPE_ITEM = -3;

    /** per position: its section, its offset within the section, and its kind; rebuilt on each change */
    private int[] sectionForPosition = new int[0];
    private int[] positionWithinSection = new int[0];
    private int[] typeForPosition = new int[0];
    /**
     * The total number of positions, equal to the arrays' length after each rebuild.
     */
    private int count = 0;

    public SectionedRecyclerViewAdapter() {
        // Every kind of change notification rebuilds all of the tables; the ranges passed in are
        // not used.
        registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                setupIndices();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                setupIndices();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                setupIndices();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                setupIndices();
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                setupIndices();
            }
        });
    }

    /**
     * Works in two passes: the first sums the sizes to allocate the arrays, and the second fills
     * them. For example, section 0 with 2 items and a footer plus section 1 with 1 item and no
     * footer give 4 + 2 = 6 positions: header, item 0, item 1, footer, header, item 0.
     */
    private void setupIndices() {
        int sections = getSectionCount();
        int total = 0;
        for (int s = 0; s < sections; s++) {
            // Every section gets a header; only the footer is optional.
            total += 1 + getItemCountForSection(s) + (hasFooterInSection(s) ? 1 : 0);
        }
        count = total;
        sectionForPosition = new int[total];
        positionWithinSection = new int[total];
        typeForPosition = new int[total];
        int index = 0;
        for (int s = 0; s < sections; s++) {
            set(index++, s, -1, TYPE_SECTION_HEADER);
            // The counts are asked for again here, so they must match the first pass, or the
            // writes run past the end of the arrays.
            int items = getItemCountForSection(s);
            for (int i = 0; i < items; i++) {
                set(index++, s, i, TYPE_ITEM);
            }
            if (hasFooterInSection(s)) {
                set(index++, s, -1, TYPE_SECTION_FOOTER);
            }
        }
    }

    private void set(int position, int section, int offset, int type) {
        sectionForPosition[position] = section;
        positionWithinSection[position] = offset;
        typeForPosition[position] = type;
    }

    @Override
    public int getItemCount() {
        // computed on first use too: the observer sees only the changes made after it was registered
        if (sectionForPosition.length == 0 && count == 0) {
            // An empty result leaves both at zero, so an empty list is recomputed on each call.
            setupIndices();
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        // The position must be below getItemCount, as in the lookups below.
        return typeForPosition[position];
    }

    public boolean isSectionHeaderPosition(int position) {
        return typeForPosition[position] == TYPE_SECTION_HEADER;
    }

    public boolean isSectionFooterPosition(int position) {
        return typeForPosition[position] == TYPE_SECTION_FOOTER;
    }

    public int getSectionForPosition(int position) {
        return sectionForPosition[position];
    }

    /** the item's offset in its section, -1 for a header or footer */
    public int getPositionWithinSection(int position) {
        return positionWithinSection[position];
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Header and footer types get their own hooks; any other type is passed unchanged to the
        // item hook.
        if (viewType == TYPE_SECTION_HEADER) {
            return onCreateSectionHeaderViewHolder(parent, viewType);
        } else if (viewType == TYPE_SECTION_FOOTER) {
            return onCreateSectionFooterViewHolder(parent, viewType);
        }
        return onCreateItemViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The unchecked casts hold as long as the create hooks return the H, F and VH holders for
        // their types.
        int section = sectionForPosition[position];
        switch (typeForPosition[position]) {
            case TYPE_SECTION_HEADER:
                onBindSectionHeaderViewHolder((H) holder, section);
                break;
            case TYPE_SECTION_FOOTER:
                onBindSectionFooterViewHolder((F) holder, section);
                break;
            default:
                // Items receive their offset within the section, not the adapter position.
                onBindItemViewHolder((VH) holder, section, positionWithinSection[position]);
                break;
        }
    }

    /**
     * The count hooks are read only when the tables rebuild, so their values must stay stable
     * between notifications.
     */
    protected abstract int getSectionCount();

    protected abstract int getItemCountForSection(int section);

    protected abstract boolean hasFooterInSection(int section);

    protected abstract H onCreateSectionHeaderViewHolder(ViewGroup parent, int viewType);

    protected abstract F onCreateSectionFooterViewHolder(ViewGroup parent, int viewType);

    protected abstract VH onCreateItemViewHolder(ViewGroup parent, int viewType);

    protected abstract void onBindSectionHeaderViewHolder(H holder, int section);

    protected abstract void onBindSectionFooterViewHolder(F holder, int section);

    protected abstract void onBindItemViewHolder(VH holder, int section, int position);
}
