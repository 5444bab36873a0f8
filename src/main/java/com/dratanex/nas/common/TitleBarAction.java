package com.dratanex.nas.common;

import android.view.View;
import android.view.ViewGroup;

import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;

/**
 * 标题栏意图: finds the screen's TitleBar and receives its clicks (nothing by default).
 */
public interface TitleBarAction extends OnTitleBarListener {

    @Override
    default void onLeftClick(View v) {}

    @Override
    default void onTitleClick(View v) {}

    @Override
    default void onRightClick(View v) {}

    /** 获取标题栏对象 */
    TitleBar getTitleBar();

    /**
     * Depth-first search of group for the first TitleBar; null when group is null or holds none.
     */
    default TitleBar findTitleBar(ViewGroup group) {
        if (group == null) {
            return null;
        }
        for (int i = 0; i < group.getChildCount(); i++) {
            View view = group.getChildAt(i);
            if (view instanceof TitleBar) {
                return (TitleBar) view;
            } else if (view instanceof ViewGroup) {
                TitleBar titleBar = findTitleBar((ViewGroup) view);
                if (titleBar != null) {
                    return titleBar;
                }
            }
        }
        return null;
    }
}
