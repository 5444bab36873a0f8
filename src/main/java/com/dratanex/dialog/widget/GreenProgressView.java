/*
 * Draws a green arc spinning about the view's centre while loading, and otherwise shows the
 * picture set as background. setBackgroundResource switches between the two states. A
 * ValueAnimator, made once, moves the arc's angle and runs only while the view is attached.
 * Detaching stops the animator and reattaching restarts it.
 */
package com.dratanex.dialog.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * The state picture of the turn-on dialog: a spinning green arc while loading, or the picture set
 * as background. Background resource -1 stands for the loading state.
 */
public class GreenProgressView extends View {

    private static final int LOADING = -1;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private boolean loading;
    private float angle;
    private ValueAnimator spinner;

    public GreenProgressView(Context context) {
        this(context, null);
    }

    public GreenProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        // Four density-independent pixels turned into pixels: at density 2 the stroke is 8 px.
        paint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
        paint.setColor(Color.parseColor("#FF17B34F"));
    }

    /** LOADING (-1) shows the spinning arc; any other id shows that picture */
    @Override
    public void setBackgroundResource(int resid) {
        if (resid == LOADING) {
            // Clears any earlier picture so only the arc is drawn.
            setBackground(null);
            setLoading(true);
        } else {
            setLoading(false);
            super.setBackgroundResource(resid);
        }
    }


    private void setLoading(boolean loading) {
        this.loading = loading;
        // When detached, the spinner is not started here; onAttachedToWindow starts it later
        // because loading stays true.
        if (loading && isAttachedToWindow()) {
            startSpinner();
        } else if (!loading && spinner != null) {
            spinner.cancel();
        }
        // Redraws so that onDraw adds or drops the arc at once.
        invalidate();
    }

    private void startSpinner() {
        // Made lazily and kept, so that later starts reuse the same animator.
        if (spinner == null) {
            spinner = ValueAnimator.ofFloat(0f, 360f);
            spinner.setDuration(1000);
            spinner.setRepeatCount(ValueAnimator.INFINITE);
            spinner.setInterpolator(new LinearInterpolator());
            // Each frame stores a value from 0 to 360 and redraws, making one linear turn per
            // second, repeated without end.
            spinner.addUpdateListener(a -> {
                angle = (float) a.getAnimatedValue();
                invalidate();
            });
        }
        // Skipping a running animator keeps the arc from jumping back to 0 when loading is set
        // twice.
        if (!spinner.isStarted()) {
            spinner.start();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (loading) {
            startSpinner();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Only frames stop here. The loading flag is kept, so a later attach resumes spinning.
        if (spinner != null) {
            spinner.cancel();
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!loading) {
            return;
        }
        // The arc sits in the largest square centred in the view, inset by half the stroke so the
        // stroke stays inside it. For example, a 200×100 view with an 8 px stroke gives size 100,
        // left 50, top 0, and an oval of (54, 4, 146, 96).
        float half = paint.getStrokeWidth() / 2f;
        float size = Math.min(getWidth(), getHeight());
        float left = (getWidth() - size) / 2f;
        float top = (getHeight() - size) / 2f;
        oval.set(left + half, top + half, left + size - half, top + size - half);
        // The start at angle − 90 puts the arc's start at the top when angle is 0. It sweeps 270°,
        // leaving a quarter gap.
        canvas.drawArc(oval, angle - 90, 270, false, paint);
    }
}
