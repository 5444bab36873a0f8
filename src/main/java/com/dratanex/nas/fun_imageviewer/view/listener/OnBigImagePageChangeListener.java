package com.dratanex.nas.fun_imageviewer.view.listener;

/** The viewer's page changes, as ViewPager reports them. */
public interface OnBigImagePageChangeListener {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}
