package com.dratanex.widget.magicindicator.buildins.commonnavigator.abs;

import android.view.View;

import java.util.List;

/** The mark under the selected tab of a CommonNavigator, following the pager as it scrolls. */
public interface IPagerIndicator {

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    /** the title views, laid out in the same parent as the indicator */
    void onPositionDataProvide(List<View> titleViews);
}
