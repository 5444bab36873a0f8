package com.dratanex.widget.magicindicator.buildins.commonnavigator.abs;

/**
 * A tab title of a CommonNavigator. While the pager scrolls from page i to page i+1, title i
 * leaves and title i+1 enters by the scrolled fraction.
 */
public interface IPagerTitleView {

    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    /** leavePercent of the selection has moved away, towards the right if leftToRight */
    void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

    /** enterPercent of the selection has arrived, coming from the left if leftToRight */
    void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);
}
