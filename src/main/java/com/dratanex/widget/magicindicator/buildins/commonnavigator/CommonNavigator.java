/*
 * Builds a scrollable row of title views and an indicator view from a CommonNavigatorAdapter, and
 * passes page events to both. init rebuilds everything from the adapter; it runs when an adapter
 * is set on a navigator that already has a parent, or when MagicIndicator attaches it, so
 * setAdjustMode takes effect only at the next rebuild. selectedIndex survives rebuilds and is
 * reapplied at the end of init.
 */
package com.dratanex.widget.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.dratanex.widget.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.dratanex.widget.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.dratanex.widget.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of tab titles from an adapter, with the adapter's indicator drawn behind them. In adjust
 * mode the titles share the width equally; otherwise they take their own width and the row
 * scrolls.
 */
public class CommonNavigator extends FrameLayout {

    private CommonNavigatorAdapter adapter;
    private boolean adjustMode;
    private LinearLayout titleContainer;
    private IPagerIndicator indicator;
    private final List<View> titleViews = new ArrayList<>();
    private int selectedIndex;

    public CommonNavigator(Context context) {
        super(context);
    }

    public boolean isAdjustMode() {
        return adjustMode;
    }

    public void setAdjustMode(boolean adjustMode) {
        this.adjustMode = adjustMode;
    }

    public CommonNavigatorAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        this.adapter = adapter;
        // Without a parent, building waits for onAttachToMagicIndicator.
        if (getParent() != null) {
            init();
        }
    }

    /** builds the titles and the indicator, once the navigator is in its MagicIndicator */
    public void onAttachToMagicIndicator() {
        init();
    }

    private void init() {
        // Clears the old titles and indicator so a rebuild does not pile onto them; with no
        // adapter the navigator stays empty.
        removeAllViews();
        titleViews.clear();
        indicator = null;
        if (adapter == null) {
            return;
        }
        HorizontalScrollView scrollView = new HorizontalScrollView(getContext());
        scrollView.setHorizontalScrollBarEnabled(false);
        // In adjust mode the content is stretched to the scroll view's width, so the weight-1
        // titles split that width and nothing scrolls.
        scrollView.setFillViewport(adjustMode);
        FrameLayout content = new FrameLayout(getContext());
        scrollView.addView(content, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));

        indicator = adapter.getIndicator(getContext());
        if (indicator instanceof View) {
            // Added before titleContainer, so it draws underneath the titles.
            content.addView((View) indicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        titleContainer = new LinearLayout(getContext());
        titleContainer.setOrientation(LinearLayout.HORIZONTAL);
        content.addView(titleContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            IPagerTitleView title = adapter.getTitleView(getContext(), i);
            // Only titles that are Views are added, and titleViews holds exactly those.
            if (title instanceof View) {
                LinearLayout.LayoutParams lp = adjustMode
                        ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
                        : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
                titleContainer.addView((View) title, lp);
                titleViews.add((View) title);
            }
        }
        addView(scrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (indicator != null) {
            // The indicator is given the title views once they are in place, to position itself by
            // them.
            indicator.onPositionDataProvide(titleViews);
        }
        // Reselects the remembered tab, clamped to the new count: a selection of 5 with 3 titles
        // gives 2; with no titles it gives 0 and the loop in onPageSelected does nothing.
        onPageSelected(Math.min(selectedIndex, Math.max(0, count - 1)));
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        int total = titleViews.size();
        for (int i = 0; i < total; i++) {
            // The cast holds because only IPagerTitleView objects are put into titleViews.
            IPagerTitleView title = (IPagerTitleView) titleViews.get(i);
            // While the pager moves from page position toward position+1, positionOffset runs from
            // 0 to 1: at position 1 and offset 0.3, title 1 leaves and title 2 enters, both at
            // 0.3, and every other title is deselected.
            if (i == position) {
                title.onLeave(i, total, positionOffset, true);
            } else if (i == position + 1) {
                title.onEnter(i, total, positionOffset, true);
            } else {
                title.onDeselected(i, total);
            }
        }
        if (indicator != null) {
            indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    public void onPageSelected(int position) {
        // Stored so that a rebuild in init restores this tab.
        selectedIndex = position;
        int total = titleViews.size();
        for (int i = 0; i < total; i++) {
            IPagerTitleView title = (IPagerTitleView) titleViews.get(i);
            if (i == position) {
                title.onSelected(i, total);
            } else {
                title.onDeselected(i, total);
            }
        }
        if (indicator != null) {
            indicator.onPageSelected(position);
        }
    }

    public void onPageScrollStateChanged(int state) {
        if (indicator != null) {
            indicator.onPageScrollStateChanged(state);
        }
    }
}
