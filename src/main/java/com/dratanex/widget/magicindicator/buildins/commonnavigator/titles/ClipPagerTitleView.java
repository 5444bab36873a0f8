/*
 * Draws the title text twice: first fully in textColor, then in clipColor through a clip rectangle
 * that covers clipPercent of the width from one side. The selection callbacks turn selection and
 * the pager's scroll fractions into that percent and side through setClip, which clamps the value
 * and redraws. Measuring and drawing use the same paint, so the measured size fits the drawn text.
 */
package com.dratanex.widget.magicindicator.buildins.commonnavigator.titles;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import com.dratanex.widget.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * A tab title drawn in textColor, the part the selection covers drawn in clipColor: the selected
 * title is all clipColor, and while the pager scrolls the colour sweeps from one title to the next.
 */
public class ClipPagerTitleView extends View implements IPagerTitleView {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String text = "";
    private int textColor = Color.BLACK;
    private int clipColor = Color.WHITE;
    /** the covered share of the width, starting at the left if clipFromLeft */
    private float clipPercent;
    private boolean clipFromLeft = true;

    public ClipPagerTitleView(Context context) {
        super(context);
        // 10dp of padding on the left and right, which is counted in the measured width.
        int padding = (int) (10 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, 0, padding, 0);
        paint.setTextSize(14 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        // Null becomes empty, so measureText and drawText always get a string. A relayout is
        // requested because the measured width depends on the text.
        this.text = text == null ? "" : text;
        requestLayout();
        invalidate();
    }

    public float getTextSize() {
        return paint.getTextSize();
    }

    /** the text size in pixels */
    public void setTextSize(float textSize) {
        paint.setTextSize(textSize);
        requestLayout();
        invalidate();
    }

    /**
     * An int goes to the float overload, so it is also read as pixels.
     */
    public void setTextSize(int textSize) {
        setTextSize((float) textSize);
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
        invalidate();
    }

    public int getClipColor() {
        return clipColor;
    }

    public void setClipColor(int clipColor) {
        this.clipColor = clipColor;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = (int) paint.measureText(text) + getPaddingLeft() + getPaddingRight();
        Paint.FontMetrics fm = paint.getFontMetrics();
        // The height spans the font's ascent to descent, where ascent is negative, plus the
        // vertical padding; resolveSize then fits both sizes to the parent's specs.
        int h = (int) (fm.descent - fm.ascent) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float x = (getWidth() - paint.measureText(text)) / 2f;
        Paint.FontMetrics fm = paint.getFontMetrics();
        // Subtracting the mean of ascent and descent puts the middle of the glyph box at half the
        // height.
        float y = getHeight() / 2f - (fm.ascent + fm.descent) / 2f;
        paint.setColor(textColor);
        canvas.drawText(text, x, y, paint);
        // When nothing is covered, the plain pass is the whole drawing.
        if (clipPercent <= 0) {
            return;
        }
        // save and restore keep the clip to the second pass only.
        canvas.save();
        // At width 100 and clipPercent 0.3, the clip is 0–30 from the left, otherwise 70–100.
        float w = getWidth() * clipPercent;
        if (clipFromLeft) {
            canvas.clipRect(0, 0, w, getHeight());
        } else {
            canvas.clipRect(getWidth() - w, 0, getWidth(), getHeight());
        }
        paint.setColor(clipColor);
        canvas.drawText(text, x, y, paint);
        canvas.restore();
    }

    private void setClip(float percent, boolean fromLeft) {
        // The percent is clamped to 0..1, so the clip never reaches past the view.
        clipPercent = Math.max(0f, Math.min(1f, percent));
        clipFromLeft = fromLeft;
        invalidate();
    }

    @Override
    public void onSelected(int index, int totalCount) {
        setClip(1f, true);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        setClip(0f, true);
    }

    /**
     * For example, with leavePercent 0.25 moving right, 75% stays covered from the right edge,
     * while the next title's onEnter covers 25% from its left.
     */
    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        // the selection moving right leaves the right-hand part covered
        setClip(1f - leavePercent, !leftToRight);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        setClip(enterPercent, leftToRight);
    }
}
