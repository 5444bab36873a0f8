/*
 * Places each divider as a strip just below its row, spanning the parent's width less its padding
 * and the margins. It reserves the strip's height under the row so the row and the strip do not
 * overlap.
 */
package com.dratanex.widget.flexibledivider;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Horizontal lines under the rows of a vertical list, inset by a left and right margin. */
public class HorizontalDividerItemDecoration extends FlexibleDividerDecoration {

    private final int marginLeft;
    private final int marginRight;

    protected HorizontalDividerItemDecoration(Builder builder) {
        super(builder);
        marginLeft = builder.marginLeft;
        marginRight = builder.marginRight;
    }

    @Override
    protected void getDividerBound(Rect out, View child, RecyclerView parent) {
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
        // Adding the bottom margin and the row's translationY keeps the line under the row while
        // the row is shifted or animated; the translation is rounded to whole pixels.
        int top = child.getBottom() + lp.bottomMargin + Math.round(child.getTranslationY());
        out.set(parent.getPaddingLeft() + marginLeft, top,
                parent.getWidth() - parent.getPaddingRight() - marginRight, top + size);
    }

    @Override
    protected void setItemOffsets(Rect outRect) {
        // Only the bottom is offset, by exactly the strip height used for the bounds above.
        outRect.set(0, 0, 0, size);
    }

    public static class Builder extends FlexibleDividerDecoration.Builder<Builder> {
        private int marginLeft;
        private int marginRight;

        public Builder(Context context) {
            super(context);
        }

        /** the same margin, in pixels, on both sides */
        public Builder margin(int horizontalMargin) {
            return margin(horizontalMargin, horizontalMargin);
        }

        public Builder margin(int leftMargin, int rightMargin) {
            // Margins are in pixels; margins that are never set stay 0.
            marginLeft = leftMargin;
            marginRight = rightMargin;
            return this;
        }

        public HorizontalDividerItemDecoration build() {
            return new HorizontalDividerItemDecoration(this);
        }
    }
}
