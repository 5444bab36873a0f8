/*
 * Slides the content child sideways over the actions child with a ViewDragHelper and reports
 * opened, closed and start-of-opening to a delegate. Drags are clamped between the padding edge
 * and the actions' width to its left. Every position change goes through onViewPositionChanged,
 * which records topLeft and the state, and onLayout puts the content back at topLeft after each
 * layout pass. Settling animations advance frame by frame through computeScroll. Both children are
 * found only in onFinishInflate, so the row works only when inflated with two or more children.
 */
package com.dratanex.nas.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

/**
 * A list row whose content slides left to uncover actions behind it. The first child is the
 * actions (placed at the right edge), the second the content on top. A drag past half the actions'
 * width, or a fling, opens it; anything less closes it. Swiping can be turned off.
 */
public class BGASwipeItemLayout extends FrameLayout {

    public interface BGASwipeItemLayoutDelegate {
        void onBGASwipeItemLayoutOpened(BGASwipeItemLayout swipeItemLayout);

        void onBGASwipeItemLayoutClosed(BGASwipeItemLayout swipeItemLayout);

        void onBGASwipeItemLayoutStartOpen(BGASwipeItemLayout swipeItemLayout);
    }

    /**
     * MOVING covers every position strictly between fully closed and fully open.
     */
    private static final int CLOSED = 0;
    private static final int OPENED = 1;
    private static final int MOVING = 2;

    private final ViewDragHelper dragHelper;
    private View bottomView;
    private View topView;
    private boolean swipeAble = true;
    private int state = CLOSED;
    /** the content's left edge: 0 when closed, minus the actions' width when open */
    private int topLeft;
    private BGASwipeItemLayoutDelegate delegate;

    public BGASwipeItemLayout(Context context) {
        this(context, null);
    }

    public BGASwipeItemLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BGASwipeItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        dragHelper = ViewDragHelper.create(this, new DragCallback());
    }

    public void setDelegate(BGASwipeItemLayoutDelegate delegate) {
        this.delegate = delegate;
    }

    public void setSwipeAble(boolean swipeAble) {
        this.swipeAble = swipeAble;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // With fewer than two children both views stay null, and every method below then falls
        // back to plain FrameLayout behaviour or does nothing.
        if (getChildCount() >= 2) {
            bottomView = getChildAt(0);
            topView = getChildAt(1);
        }
    }

    private int range() {
        // The drawn width is 0 until the first layout, so before then the content cannot be
        // dragged at all.
        return bottomView == null ? 0 : bottomView.getWidth();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (bottomView == null || topView == null) {
            return;
        }
        // FrameLayout placed the actions by their gravity; this moves them against the right
        // padding edge and keeps their vertical place.
        int parentRight = getWidth() - getPaddingRight();
        bottomView.layout(parentRight - bottomView.getMeasuredWidth(), bottomView.getTop(),
                parentRight, bottomView.getBottom());
        // A row that is open when laid out again stays fully open at the actions' current width.
        if (state == OPENED) {
            topLeft = -range();
        }
        // The FrameLayout layout put the content back at its resting place, so offsetting by the
        // difference restores the slide: padding 0, topLeft -120 and content left 0 give an offset
        // of -120.
        topView.offsetLeftAndRight(getPaddingLeft() + topLeft - topView.getLeft());
    }

    /** closes at once */
    public void close() {
        if (topView == null) {
            return;
        }
        // Any running settle is ended first so it cannot keep moving the content after it is put
        // back.
        dragHelper.abort();
        topView.offsetLeftAndRight(getPaddingLeft() - topView.getLeft());
        // Offsetting by hand bypasses the drag callback, so topLeft and the state are set here
        // directly.
        topLeft = 0;
        setState(CLOSED);
    }

    /** slides closed */
    public void closeWithAnim() {
        if (topView == null) {
            return;
        }
        // A false return means the content is already at the closed place, and close() still
        // brings the state to CLOSED.
        if (dragHelper.smoothSlideViewTo(topView, getPaddingLeft(), topView.getTop())) {
            ViewCompat.postInvalidateOnAnimation(this);
        } else {
            close();
        }
    }

    private void setState(int newState) {
        // Repeated states are dropped, so each delegate call fires once per change; MOVING reports
        // start-of-opening only when it follows CLOSED, not when it follows OPENED.
        if (state == newState) {
            return;
        }
        int old = state;
        state = newState;
        if (delegate == null) {
            return;
        }
        if (newState == OPENED) {
            delegate.onBGASwipeItemLayoutOpened(this);
        } else if (newState == CLOSED) {
            delegate.onBGASwipeItemLayoutClosed(this);
        } else if (old == CLOSED) {
            delegate.onBGASwipeItemLayoutStartOpen(this);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!swipeAble || topView == null) {
            return super.onInterceptTouchEvent(ev);
        }
        // While swiping is off or there is no content, touches are handled as in a plain
        // FrameLayout.
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!swipeAble || topView == null) {
            return super.onTouchEvent(event);
        }
        dragHelper.processTouchEvent(event);
        // Returning true keeps the rest of the gesture coming here, even where no child takes it.
        return true;
    }

    @Override
    public void computeScroll() {
        // Each frame of a settle moves the content and asks for another frame until the target is
        // reached.
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    private class DragCallback extends ViewDragHelper.Callback {
        @Override
        public boolean tryCaptureView(@NonNull View child, int pointerId) {
            return swipeAble && child == topView;
        }

        @Override
        public int getViewHorizontalDragRange(@NonNull View child) {
            return range();
        }

        @Override
        public int clampViewPositionHorizontal(@NonNull View child, int left, int dx) {
            int min = getPaddingLeft() - range();
            // With padding 0 and actions 120 wide, left -150 becomes -120 and left 30 becomes 0.
            return Math.max(min, Math.min(getPaddingLeft(), left));
        }

        @Override
        public void onViewPositionChanged(@NonNull View changedView, int left, int top, int dx, int dy) {
            topLeft = left - getPaddingLeft();
            if (topLeft == 0) {
                setState(CLOSED);
            } else if (topLeft == -range()) {
                setState(OPENED);
            } else {
                setState(MOVING);
            }
        }

        @Override
        public void onViewReleased(@NonNull View releasedChild, float xvel, float yvel) {
            // A leftward fling faster than the minimum velocity opens and a rightward one closes;
            // a slower release opens past half the width: with actions 120 wide, topLeft -70 opens
            // and -50 closes.
            boolean open = xvel < -dragHelper.getMinVelocity()
                    || (xvel <= dragHelper.getMinVelocity() && topLeft < -range() / 2);
            dragHelper.settleCapturedViewAt(getPaddingLeft() - (open ? range() : 0), releasedChild.getTop());
            ViewCompat.postInvalidateOnAnimation(BGASwipeItemLayout.this);
        }
    }
}
