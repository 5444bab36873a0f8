package com.dratanex.nas.ui.activity.customize;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dratanex.nas.fun_imageviewer.bean.HybridFileEntity;
import com.dratanex.nas.ui.activity.filemanager.CustomNormalDecoration;

import java.util.List;
import java.util.Set;
import java.util.TreeSet;

/**
 * Sticky date headers over a grid: each group (adjacent items with the same header name) starts on
 * a new row under its header. The whole first row of a group leaves room for the header, and the
 * group's last item spans the rest of its row, inset to be drawn one cell wide.
 */
public abstract class CustomDecoration extends CustomNormalDecoration {

    private int size;
    private int spanCount;
    /** the rest of each group's first row, which leaves room for the header too */
    private final Set<Integer> firstRowSet = new TreeSet<>();
    private final GridLayoutManager.SpanSizeLookup spanSizeLookup = new GridLayoutManager.SpanSizeLookup() {
        @Override
        public int getSpanSize(int position) {
            return headerSpanArray.get(position, 1);
        }
    };

    public CustomDecoration(int size, int spanCount) {
        setDataList(size, spanCount);
    }

    /** the data changed: size items in spanCount columns */
    public void setDataList(int size, int spanCount) {
        this.size = size;
        this.spanCount = Math.max(1, spanCount);
        firstRowSet.clear();
        groupHeadPos.clear();
        headerSpanArray.clear();
        String previous = null;
        int indexInGroup = 0;
        for (int pos = 0; pos < size; pos++) {
            String name = getHeaderName(pos);
            if (pos == 0 || name == null || !name.equals(previous)) {
                closeGroup(pos - 1, indexInGroup);
                groupHeadPos.add(pos);
                indexInGroup = 0;
            } else if (indexInGroup < this.spanCount) {
                firstRowSet.add(pos);
            }
            indexInGroup++;
            previous = name;
        }
        closeGroup(size - 1, indexInGroup);
        headerPaddingSet.clear();
        if (list != null) {
            // CustomNormalDecoration draws a header over these too, reading the list at them
            headerPaddingSet.addAll(firstRowSet);
        }
        spanSizeLookup.invalidateSpanIndexCache();
    }

    /** the data changed, with the list the header names come from and the grid to lay out */
    public void setDataList(int size, int spanCount, List<HybridFileEntity> list, GridLayoutManager layoutManager) {
        this.list = list;
        setDataList(size, spanCount);
        if (layoutManager != null) {
            layoutManager.setSpanSizeLookup(spanSizeLookup);
        }
    }

    /** the group ending at last, holding count items, fills its last row */
    private void closeGroup(int last, int count) {
        if (last < 0 || count <= 0) {
            return;
        }
        int inLastRow = (count - 1) % spanCount + 1;
        if (inLastRow < spanCount) {
            headerSpanArray.put(last, spanCount - inLastRow + 1);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        if (lm instanceof GridLayoutManager && ((GridLayoutManager) lm).getSpanSizeLookup() != spanSizeLookup) {
            ((GridLayoutManager) lm).setSpanSizeLookup(spanSizeLookup);
        }
        super.getItemOffsets(outRect, view, parent, state);
        int position = parent.getChildAdapterPosition(view);
        if (position >= 0 && position < size && firstRowSet.contains(position)) {
            outRect.top = headerHeight;
        }
        int extra = headerSpanArray.get(position, 1) - 1;
        if (extra > 0 && lm != null) {
            outRect.right += extra * ((lm.getWidth() - lm.getPaddingLeft() - lm.getPaddingRight()) / spanCount);
        }
    }
}
