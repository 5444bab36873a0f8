package com.dratanex.nas.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.view.NestedScrollingParentHelper;
import androidx.core.view.ViewCompat;

/**
 * A vertical page whose first child (the header) scrolls away before the list below scrolls: the
 * rows in between then stick to the top and the last child (the list) fills the rest of the
 * height. The list's own scrolling, or a drag on the header, moves the header first.
 */
public class StickLayout extends LinearLayout {

    public interface OnScrollChangeListener {
        /**
         * The page scrolled.
         *
         * @param view      this layout
         * @param target    the view that was scrolled (the list, or this layout for a drag on the header)
         * @param dx        always 0, the page scrolls vertically only
         * @param dy        the distance just scrolled, up positive
         * @param scrollY   how far the header is scrolled away now, 0 at the top
         * @param oldScrollY how far it was before
         * @param maxScrollY the header's height, where it is fully gone
         */
        void onScrollChange(StickLayout view, View target, int dx, int dy, int scrollY, int oldScrollY, int maxScrollY);
    }

    private final NestedScrollingParentHelper parentHelper = new NestedScrollingParentHelper(this);
    private final int touchSlop;
    private OnScrollChangeListener onScrollChangeListener;
    private float lastY;
    private boolean dragging;

    public StickLayout(Context context) {
        this(context, null);
    }

    public StickLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnScrollChangeListener(OnScrollChangeListener listener) {
        onScrollChangeListener = listener;
    }

    private int maxScroll() {
        return getChildCount() < 2 ? 0 : getChildAt(0).getMeasuredHeight();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getChildCount();
        if (count < 2 || MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        // the header and the sticking rows take their whole heights, though they pass this layout's bottom
        for (int i = 0; i < count - 1; i++) {
            if (getChildAt(i).getVisibility() != GONE) {
                measureChildWithMargins(getChildAt(i), widthMeasureSpec, 0, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), 0);
            }
        }
        // the list fills what the sticking rows leave of this layout's height
        int sticking = 0;
        for (int i = 1; i < count - 1; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                LayoutParams lp = (LayoutParams) child.getLayoutParams();
                sticking += child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            }
        }
        View list = getChildAt(count - 1);
        LayoutParams lp = (LayoutParams) list.getLayoutParams();
        int height = Math.max(0, MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom()
                - sticking - lp.topMargin - lp.bottomMargin);
        list.measure(getChildMeasureSpec(widthMeasureSpec, getPaddingLeft() + getPaddingRight()
                        + lp.leftMargin + lp.rightMargin, lp.width),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // lay the children out one under the other at their full heights, past this layout's bottom
        int top = getPaddingTop();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            top += lp.topMargin;
            int left = getPaddingLeft() + lp.leftMargin;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            top += child.getMeasuredHeight() + lp.bottomMargin;
        }
        scrollTo(0, getScrollY());
    }

    /** scrolls by dy within the header's height; returns what was used */
    private int scrollHeader(View target, int dy) {
        int old = getScrollY();
        int next = Math.max(0, Math.min(maxScroll(), old + dy));
        if (next == old) {
            return 0;
        }
        super.scrollTo(0, next);
        if (onScrollChangeListener != null) {
            onScrollChangeListener.onScrollChange(this, target, 0, next - old, next, old, maxScroll());
        }
        return next - old;
    }

    @Override
    public void scrollTo(int x, int y) {
        scrollHeader(this, Math.max(0, Math.min(maxScroll(), y)) - getScrollY());
    }

    @Override
    public boolean onStartNestedScroll(@NonNull View child, @NonNull View target, int axes) {
        return (axes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public void onNestedScrollAccepted(@NonNull View child, @NonNull View target, int axes) {
        parentHelper.onNestedScrollAccepted(child, target, axes);
    }

    @Override
    public void onStopNestedScroll(@NonNull View child) {
        parentHelper.onStopNestedScroll(child);
    }

    @Override
    public int getNestedScrollAxes() {
        return parentHelper.getNestedScrollAxes();
    }

    @Override
    public void onNestedPreScroll(@NonNull View target, int dx, int dy, @NonNull int[] consumed) {
        // scrolling the list up first hides the header
        if (dy > 0) {
            consumed[1] = scrollHeader(target, dy);
        }
    }

    @Override
    public void onNestedScroll(@NonNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        // pulling down past the list's top brings the header back
        if (dyUnconsumed < 0) {
            scrollHeader(target, dyUnconsumed);
        }
    }

    @Override
    public boolean onNestedPreFling(@NonNull View target, float velocityX, float velocityY) {
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // a vertical drag that starts on the header moves the page
                boolean onHeader = getChildCount() > 1 && lastY + getScrollY() < getChildAt(0).getBottom();
                if (onHeader && Math.abs(ev.getY() - lastY) > touchSlop) {
                    dragging = true;
                    lastY = ev.getY();
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                scrollHeader(this, (int) (lastY - event.getY()));
                lastY = event.getY();
                return true;
            default:
                dragging = false;
                return true;
        }
    }
}
