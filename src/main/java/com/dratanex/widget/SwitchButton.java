/*
 * Draws and runs a two-state switch whose picture follows a fraction from 0 to 1 rather than the
 * boolean itself. setChecked stores the boolean, then moveThumb either animates the fraction
 * toward 0 or 1 or, when the view cannot animate, sets it at once. onDraw reads the fraction to
 * blend the track colour and place the thumb. A tap goes through performClick, toggle and
 * setChecked, so the change listener runs before any click listener.
 */
package com.dratanex.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

/**
 * An on/off switch: a rounded track with a round thumb that slides to the right when checked.
 * A tap toggles it before the click listeners run, so a click listener reads the new state; a
 * disabled switch ignores taps.
 */
public class SwitchButton extends View implements Checkable {

    /**
     * Called after the new state and the thumb's target are set, so isChecked inside it already
     * gives the new value.
     */
    public interface OnCheckedChangeListener {
        void onCheckedChanged(SwitchButton button, boolean isChecked);
    }

    private static final int DEFAULT_WIDTH_DP = 46;
    private static final int DEFAULT_HEIGHT_DP = 28;
    /**
     * Thumb travel time in milliseconds.
     */
    private static final long ANIM_DURATION = 200;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    /**
     * Track colours: offColor at fraction 0, onColor at 1, blended in between.
     */
    private int onColor = Color.parseColor("#FF17B34F");
    private int offColor = Color.parseColor("#FFDCDFE6");
    private int thumbColor = Color.WHITE;

    private boolean checked;
    /** 0 is fully off, 1 fully on; follows checked, animated while attached */
    private float fraction;
    /**
     * Only one animation runs at a time, because each new move cancels this one first.
     */
    private ValueAnimator animator;
    private OnCheckedChangeListener listener;

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwitchButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Clickable so that taps reach performClick, which does the toggling.
        setClickable(true);
    }

    protected void setOnColor(int color) {
        onColor = color;
        // Redraws at once with the new track colour.
        invalidate();
    }

    @Override
    public boolean performClick() {
        // A disabled switch neither toggles nor runs its click listeners, and reports the click as
        // not handled.
        if (!isEnabled()) {
            return false;
        }
        toggle();
        return super.performClick();
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    /** Sets the state and tells the listener when it changes. */
    @Override
    public void setChecked(boolean checked) {
        setChecked(checked, true);
    }

    /**
     * Sets the state; with notify false the listener is not told, e.g. when a failed request puts
     * the switch back.
     */
    public void setChecked(boolean checked, boolean notify) {
        // Setting the current state does nothing: no animation and no listener call, so a listener
        // that sets the same value again does not call itself back.
        if (this.checked == checked) {
            return;
        }
        this.checked = checked;
        moveThumb();
        if (notify && listener != null) {
            listener.onCheckedChanged(this, checked);
        }
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    private void moveThumb() {
        float target = checked ? 1f : 0f;
        if (animator != null) {
            // Without the cancel, an older animation's updates would keep overwriting fraction.
            animator.cancel();
        }
        // Before attach or first layout nothing is on screen to animate, so the fraction jumps
        // straight to its end.
        if (!isAttachedToWindow() || getWidth() == 0) {
            fraction = target;
            invalidate();
            return;
        }
        // Starts from the current fraction, so reversing a tap midway turns back from where the
        // thumb is, for example from 0.6 down to 0 rather than from 1.
        animator = ValueAnimator.ofFloat(fraction, target);
        animator.setDuration(ANIM_DURATION);
        animator.addUpdateListener(a -> {
            fraction = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animator != null) {
            animator.cancel();
        }
        // A cancelled animation leaves fraction part way; snapping it to the state makes the
        // switch look right when it is attached again.
        fraction = checked ? 1f : 0f;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // Asks for 46 by 28 dp plus padding; resolveSize keeps it within an AT_MOST limit and
        // yields to an EXACTLY size. At density 2 with no padding that is 92 by 56 px.
        int w = resolveSize((int) (DEFAULT_WIDTH_DP * density) + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int h = resolveSize((int) (DEFAULT_HEIGHT_DP * density) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float right = getWidth() - getPaddingRight();
        float bottom = getHeight() - getPaddingBottom();
        float height = bottom - top;
        // Nothing is drawn when padding leaves no room.
        if (right <= left || height <= 0) {
            return;
        }
        // Half the height makes both track ends semicircles.
        float radius = height / 2f;
        rect.set(left, top, right, bottom);
        paint.setColor(blend(offColor, onColor, fraction));
        // Dims the track when disabled; because setAlpha comes after setColor, it overrides the
        // blended colour's alpha.
        paint.setAlpha(isEnabled() ? 255 : 120);
        canvas.drawRoundRect(rect, radius, radius, paint);

        // The thumb is 8% of the height smaller than the track's radius: at height 56 the radius
        // is 28, the inset 4.48 and the thumb radius 23.52.
        float inset = height * 0.08f;
        float thumbRadius = radius - inset;
        float startX = left + radius;
        float endX = right - radius;
        // setColor also sets the alpha from thumbColor, so the thumb is not dimmed by the disabled
        // alpha above.
        paint.setColor(thumbColor);
        // The thumb centre moves linearly from left+radius to right-radius, so at fraction 0 and 1
        // it sits inside the rounded ends.
        canvas.drawCircle(startX + (endX - startX) * fraction, top + radius, thumbRadius, paint);
    }

    /**
     * Linear blend per ARGB channel, truncated to int: a channel going from 200 to 20 at f 0.5
     * gives 200 + (20 - 200) * 0.5 = 110.
     */
    private static int blend(int from, int to, float f) {
        int a = (int) (Color.alpha(from) + (Color.alpha(to) - Color.alpha(from)) * f);
        int r = (int) (Color.red(from) + (Color.red(to) - Color.red(from)) * f);
        int g = (int) (Color.green(from) + (Color.green(to) - Color.green(from)) * f);
        int b = (int) (Color.blue(from) + (Color.blue(to) - Color.blue(from)) * f);
        return Color.argb(a, r, g, b);
    }
}
