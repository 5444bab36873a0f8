/*
 * Puts a self-drawn clear mark in the right-hand compound drawable slot and keeps it in step with
 * focus and text: the constructor, the text watcher and focus changes all call updateClearMark,
 * which shows it only with focus and non-empty text. onTouchEvent turns a release over the mark's
 * area into a clear, and isClearMarkShown tells by identity whether that slot holds the mark.
 */
package com.dratanex.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * An input field that shows a clear mark at its end while it has focus and text; tapping the mark
 * empties the field.
 */
public class ClearEditText extends AppCompatEditText {

    private final Drawable clearDrawable;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 18 dp in pixels; at density 2.0 the mark is 36 by 36.
        int size = (int) (18 * getResources().getDisplayMetrics().density);
        clearDrawable = new ClearMark();
        // setCompoundDrawables draws a drawable at the bounds it already has, so without these the
        // mark would have empty bounds.
        clearDrawable.setBounds(0, 0, size, size);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateClearMark();
            }
        });
        // Sets the starting state for any text the field already has when construction ends.
        updateClearMark();
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateClearMark();
    }

    /** whether the clear mark is showing */
    public boolean isClearMarkShown() {
        return getCompoundDrawables()[2] == clearDrawable;
    }

    private void updateClearMark() {
        // Covers a call made before the constructor assigns clearDrawable, when the final field
        // still reads null.
        if (clearDrawable == null) {
            return;
        }
        boolean show = hasFocus() && getText() != null && getText().length() > 0;
        Drawable[] d = getCompoundDrawables();
        // Keeps the left, top and bottom drawables and replaces only the right-hand slot, so any
        // other drawable placed there is dropped.
        setCompoundDrawables(d[0], d[1], show ? clearDrawable : null, d[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the release is checked, so the press and moves reach the field as usual.
        if (event.getAction() == MotionEvent.ACTION_UP && isClearMarkShown()) {
            // The mark sits inside the right padding; example: width 400, right padding 20 and a
            // mark 36 wide give markStart 344, so a release at x 344 or more clears.
            int markStart = getWidth() - getPaddingRight() - clearDrawable.getBounds().width();
            if (event.getX() >= markStart) {
                // A copy of the release marked as ACTION_CANCEL ends the gesture in the base field
                // without this release acting as a click or moving the cursor; obtain makes a new
                // event, which is then recycled.
                MotionEvent cancel = MotionEvent.obtain(event);
                cancel.setAction(MotionEvent.ACTION_CANCEL);
                super.onTouchEvent(cancel);
                cancel.recycle();
                // Emptying the text runs afterTextChanged, which hides the mark again.
                setText("");
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    /** a grey disc with a white cross */
    private static final class ClearMark extends Drawable {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        @Override
        public void draw(Canvas canvas) {
            Rect b = getBounds();
            // Half the shorter side, so the disc fits inside bounds that are not square.
            float r = Math.min(b.width(), b.height()) / 2f;
            float cx = b.exactCenterX();
            float cy = b.exactCenterY();
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.parseColor("#FFC0C4CC"));
            canvas.drawCircle(cx, cy, r, paint);
            paint.setColor(Color.WHITE);
            // The stroke is a fifth of the radius and each cross arm reaches 0.4 of it from the
            // centre; with r 18 the lines are 3.6 px wide and reach 7.2 px each way.
            paint.setStrokeWidth(r / 5f);
            float d = r * 0.4f;
            canvas.drawLine(cx - d, cy - d, cx + d, cy + d, paint);
            canvas.drawLine(cx - d, cy + d, cx + d, cy - d, paint);
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            // Translucent because the disc leaves the corners of its bounds transparent.
            return PixelFormat.TRANSLUCENT;
        }
    }
}
