/*
 * Draws a rounded bar under the selected title and slides it toward the next title as the pager
 * scrolls. The navigator passes in the title views through onPositionDataProvide and page events
 * through the other callbacks. Each callback stores the position and fraction and asks for a
 * redraw. onDraw then places the bar from the current bounds of the stored titles.
 */
package com.dratanex.widget.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import com.dratanex.widget.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * A rounded bar as wide as the selected title, along the bottom of the strip, sliding between
 * titles as the pager scrolls. A bar as tall as the strip makes a block behind the title.
 */
public class LinePagerIndicator extends View implements IPagerIndicator {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final List<View> titleViews = new ArrayList<>();
    private float lineHeight;
    private float roundRadius;
    private int color = Color.parseColor("#FF17B34F");
    private int position;
    private float positionOffset;

    public LinePagerIndicator(Context context) {
        super(context);
        // The default height is 3dp in pixels, e.g. 9px at density 3.
        lineHeight = 3 * context.getResources().getDisplayMetrics().density;
    }

    public float getLineHeight() {
        return lineHeight;
    }

    public void setLineHeight(float lineHeight) {
        this.lineHeight = lineHeight;
        invalidate();
    }

    public float getRoundRadius() {
        return roundRadius;
    }

    public void setRoundRadius(float roundRadius) {
        this.roundRadius = roundRadius;
        invalidate();
    }

    /** the bar's colour (the first one given) */
    public void setColors(Integer... colors) {
        // A null or empty call keeps the current colour, and any colours after the first are
        // ignored.
        if (colors != null && colors.length > 0) {
            color = colors[0];
            invalidate();
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        this.position = position;
        this.positionOffset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        this.position = position;
        // A settled page has no fraction, so the bar snaps to that title's bounds.
        this.positionOffset = 0;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPositionDataProvide(List<View> titleViews) {
        // Only the references are copied, and their bounds are read at each draw, so a relayout of
        // the titles shows on the next redraw.
        this.titleViews.clear();
        this.titleViews.addAll(titleViews);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (titleViews.isEmpty() || position < 0 || position >= titleViews.size()) {
            return;
        }
        View current = titleViews.get(position);
        // The last title has no next one, so next is the current title and the bar holds still.
        View next = titleViews.get(Math.min(position + 1, titleViews.size() - 1));
        // Both edges move linearly with positionOffset: a current title spanning 0–100, a next one
        // spanning 100–160 and an offset of 0.5 give a bar from 50 to 130.
        float left = current.getLeft() + (next.getLeft() - current.getLeft()) * positionOffset;
        float right = current.getRight() + (next.getRight() - current.getRight()) * positionOffset;
        // The bar sits on the bottom edge; when lineHeight equals the view's height, it fills the
        // strip.
        float bottom = getHeight();
        rect.set(left, bottom - lineHeight, right, bottom);
        paint.setColor(color);
        canvas.drawRoundRect(rect, roundRadius, roundRadius, paint);
    }
}
