// Stand-in for q.rorbin.badgeview.QBadgeView (the badge library is not served): a red badge drawn
// over the top-end corner of the view it is bound to, through that view's overlay. A positive
// number shows the count (99+ above 99), a negative one a plain dot, and 0 hides the badge.
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;

/**
 * Draws the badge as a drawable in the bound view's overlay, so the target stays where it was in
 * its layout; the real QBadgeView instead takes the target out of its parent and puts it, together
 * with the badge view, into a new container in the target's old place.
 */
public class QBadgeView extends View {

    private final Paint mBadgePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final BadgeDrawable mDrawable = new BadgeDrawable();
    private View mTarget;
    private int mNumber;
    private float mPadding;
    private float mOffsetX;
    private float mOffsetY;

    public QBadgeView(Context context) {
        super(context);
        mBadgePaint.setColor(0xFFE84E40);
        mTextPaint.setColor(0xFFFFFFFF);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(dp(11));
        mPadding = dp(5);
        mOffsetX = dp(1);
        mOffsetY = dp(1);
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    private float sp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value,
                getResources().getDisplayMetrics());
    }

    /** Draws the badge over target from now on, in place of an earlier target. */
    public QBadgeView bindTarget(View target) {
        if (mTarget != null) {
            mTarget.getOverlay().remove(mDrawable);
        }
        mTarget = target;
        mDrawable.setBounds(0, 0, target.getWidth(), target.getHeight());
        target.getOverlay().add(mDrawable);
        target.addOnLayoutChangeListener((v, l, t, r, b, ol, ot, or, ob) -> {
            if (v == mTarget) {
                mDrawable.setBounds(0, 0, r - l, b - t);
            }
        });
        return this;
    }

    public QBadgeView setBadgeNumber(int number) {
        mNumber = number;
        mDrawable.invalidateSelf();
        if (mTarget != null) {
            mTarget.invalidate();
        }
        return this;
    }

    public int getBadgeNumber() {
        return mNumber;
    }

    public QBadgeView setBadgeTextSize(float size, boolean isSpValue) {
        mTextPaint.setTextSize(isSpValue ? sp(size) : size);
        return this;
    }

    public QBadgeView setBadgePadding(float padding, boolean isDpValue) {
        mPadding = isDpValue ? dp(padding) : padding;
        return this;
    }

    /** Distance of the badge from the target's top-end corner. */
    public QBadgeView setGravityOffset(float offsetX, float offsetY, boolean isDpValue) {
        mOffsetX = isDpValue ? dp(offsetX) : offsetX;
        mOffsetY = isDpValue ? dp(offsetY) : offsetY;
        return this;
    }

    private void drawBadge(Canvas canvas, Rect bounds) {
        if (mNumber == 0) {
            return;
        }
        boolean rtl = mTarget != null && mTarget.getLayoutDirection() == LAYOUT_DIRECTION_RTL;
        if (mNumber < 0) {
            float radius = mPadding;
            float cx = rtl ? bounds.left + mOffsetX + radius : bounds.right - mOffsetX - radius;
            canvas.drawCircle(cx, bounds.top + mOffsetY + radius, radius, mBadgePaint);
            return;
        }
        String text = mNumber > 99 ? "99+" : String.valueOf(mNumber);
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        float textHeight = fm.descent - fm.ascent;
        float height = textHeight + mPadding;
        float width = Math.max(height, mTextPaint.measureText(text) + mPadding * 2);
        float right = rtl ? bounds.left + mOffsetX + width : bounds.right - mOffsetX;
        float top = bounds.top + mOffsetY;
        canvas.drawRoundRect(right - width, top, right, top + height, height / 2, height / 2,
                mBadgePaint);
        canvas.drawText(text, right - width / 2, top + (height - textHeight) / 2 - fm.ascent,
                mTextPaint);
    }

    private class BadgeDrawable extends Drawable {
        @Override
        public void draw(Canvas canvas) {
            drawBadge(canvas, getBounds());
        }

        @Override
        public void setAlpha(int alpha) {
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
