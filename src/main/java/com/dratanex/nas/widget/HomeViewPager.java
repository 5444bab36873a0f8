/*
 * Resizes an external ExpandLayout's height while pages swipe, interpolating linearly between the
 * stored heights of the page being left and the page being entered. setPageHeightss fills per-page
 * heights into a three-slot array, and setExpandLayout supplies the view that is resized. A single
 * page-change listener keeps the current scroll state and a drag flag. onPageScrolled uses them to
 * pick between a drag path, which measures progress against getCurrentItem, and a path for scrolls
 * not started by a drag, which measures against prePosition. That second path works only if
 * callers keep prePosition current through setPrePosition.
 */
package com.dratanex.nas.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.dratanex.nas.entity.PageHeightEntity;

public class HomeViewPager extends ViewPager {

    /**
     * 1 from the start of a user drag until the pager returns to idle, and -1 otherwise.
     */
    int hasGo = -1;

    /**
     * Heights in pixels per page index. Only indexes 0 to 2 exist, and each slot starts at 1 until
     * setPageHeightss overwrites it.
     */
    int[] pageHeigth;

    int currentState;

    int currentPosition;

    int targetPosition;

    /**
     * Records the drag direction so the settling phase keeps converting the offset the same way.
     */
    boolean scrollToRight = false;

    ExpandLayout expandLayout;

    /**
     * The page a scroll not started by a drag is taken to start from. Only setPrePosition changes
     * it.
     */
    int prePosition = 0;

    CheckExpandListener checkExpandListener;

    public HomeViewPager(Context context) {
        super(context);
        pageHeigth = new int[]{1, 1, 1};
        init();
    }

    public HomeViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        pageHeigth = new int[]{1, 1, 1};
        init();

    }

    public void setExpandLayoutSize(int size) {
        // Writes the height into the existing LayoutParams and reapplies them so the new size
        // takes effect on the next layout.
        ViewGroup.LayoutParams params = expandLayout.getLayoutParams();
        params.height = size;
        expandLayout.setLayoutParams(params);
        expandLayout.requestLayout();
    }

    public void expandLayout(int target, int current, float positionOffset) {

        // Example: current height 200, target height 500, offset 0.25 gives a distance of 0.25 ×
        // 300 = 75, so the size is 275. An offset of 1 gives exactly 500, and the int cast
        // truncates any fraction.
        float distance = positionOffset * (pageHeigth[target] - pageHeigth[current]);

        setExpandLayoutSize((int) (pageHeigth[current] + distance));
    }

    public void setPageHeightss(PageHeightEntity pageHeightEntity) {
        if (pageHeightEntity == null)
            return;
        // A null entity is ignored, and the height replaces whatever that slot held.
        pageHeigth[pageHeightEntity.getPosition()] = pageHeightEntity.getHeight();
    }

    private void init() {
        addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // hasGo is 1 only between a user drag start and the return to idle.
                // Otherwise prePosition is taken as the page the scroll started from.
                if (hasGo == 1) {
                    if (currentState == ViewPager.SCROLL_STATE_DRAGGING && positionOffset != 0 && expandLayout != null) {
                        currentPosition = getCurrentItem();
                        // During a drag toward the next page, position equals the current item and
                        // the offset grows from 0. Toward the previous page, position is one less
                        // and the offset shrinks from 1. Example: current 1, dragging left,
                        // position 0, offset 0.8 gives progress 1 − 0.8 = 0.2 toward page 0.
                        if (currentPosition == position) {
                            //向右滑过去
                            targetPosition = currentPosition + 1;
                            scrollToRight = true;
                            expandLayout(targetPosition, currentPosition, positionOffset);
                        } else {
                            //向左滑过去
                            scrollToRight = false;
                            targetPosition = currentPosition - 1;
                            expandLayout(targetPosition, currentPosition, 1 - positionOffset);
                        }
                    } else if (currentState == ViewPager.SCROLL_STATE_SETTLING && positionOffset != 0 && expandLayout != null) {
                        if (scrollToRight) {
                            expandLayout(targetPosition, currentPosition, positionOffset);
                        } else {
                            expandLayout(targetPosition, currentPosition, 1 - positionOffset);
                        }
                    }
                } else {
                    // Interpolates from prePosition to the current item. Example: prePosition 2,
                    // current item 1, offset 0.3 gives progress 1 − 0.3 = 0.7 toward page 1's
                    // height.
                    if (currentState != ViewPager.SCROLL_STATE_IDLE && positionOffset != 0) {
                        expandLayout(getCurrentItem(), getPrePosition(), getCurrentItem() > getPrePosition() ? (positionOffset) : (1 - positionOffset));
                    }
                }
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // The state is stored before the flags change, so the next onPageScrolled sees it.
                currentState = state;
                if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    hasGo = 1;
                }
                if (state == ViewPager.SCROLL_STATE_SETTLING) {
                    expandLayout.fakeExpand();
                }
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    hasGo = -1;
                }
                // trigger fires once at each drag start, after hasGo is already 1.
                if (state == ViewPager.SCROLL_STATE_DRAGGING && getCheckExpandListener() != null) {
                    getCheckExpandListener().trigger();
                }
            }
        });
    }

    /**
     * The touch and key overrides only delegate, so behavior matches ViewPager.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return super.onTouchEvent(ev);
    }

    @Override
    public boolean executeKeyEvent(KeyEvent event) {
        return super.executeKeyEvent(event);
    }

    public interface CheckExpandListener {
        void checkExpand(int position, float positionOffset);

        void trigger();
    }

    public CheckExpandListener getCheckExpandListener() {
        return checkExpandListener;
    }

    public void setCheckExpandListener(CheckExpandListener checkExpandListener) {
        this.checkExpandListener = checkExpandListener;
    }

    public ExpandLayout getExpandLayout() {
        return expandLayout;
    }

    public void setExpandLayout(ExpandLayout expandLayout) {
        this.expandLayout = expandLayout;
    }

    public int getPrePosition() {
        return prePosition;
    }

    public void setPrePosition(int prePosition) {
        this.prePosition = prePosition;
    }
}
