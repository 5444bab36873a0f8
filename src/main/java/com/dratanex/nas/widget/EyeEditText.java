/*
 * Draws its own eye drawable in the end slot of a password field and toggles the transformation
 * method when a touch ends over it. setPasswordVisible is the one place that switches the text,
 * the cursor and the eye's crossed flag together. The constructor sizes the eye before it is first
 * placed, because compound drawables are drawn at their set bounds.
 */
package com.dratanex.nas.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * A password field with an eye mark at its end: the password starts hidden, and tapping the eye
 * shows or hides it again (the eye is crossed out while the password is hidden).
 */
public class EyeEditText extends AppCompatEditText {

    private final EyeMark eye = new EyeMark();
    private boolean passwordVisible;

    public EyeEditText(Context context) {
        this(context, null);
    }

    public EyeEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public EyeEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The eye is a 20dp square: at density 3 it is 60 by 60 pixels.
        int size = (int) (20 * getResources().getDisplayMetrics().density);
        eye.setBounds(0, 0, size, size);
        setPasswordVisible(false);
    }

    public void setPasswordVisible(boolean visible) {
        passwordVisible = visible;
        // The cursor position is read before the swap and put back after it; the bounds check
        // skips that when no valid position exists.
        int selection = getSelectionEnd();
        setTransformationMethod(visible ? HideReturnsTransformationMethod.getInstance()
                : PasswordTransformationMethod.getInstance());
        if (selection >= 0 && getText() != null && selection <= getText().length()) {
            setSelection(selection);
        }
        eye.crossed = !visible;
        // Only the end slot is replaced; the start, top and bottom drawables are kept.
        Drawable[] d = getCompoundDrawables();
        setCompoundDrawables(d[0], d[1], eye, d[3]);
        // The same drawable object stays in place, so it has to be told to redraw after crossed
        // changes.
        eye.invalidateSelf();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP
                && event.getX() >= getWidth() - getPaddingRight() - eye.getBounds().width()) {
            // A copy of the event turned into a cancel lets the text field end the gesture begun
            // on the down event, so the tap does not also act on the text.
            MotionEvent cancel = MotionEvent.obtain(event);
            cancel.setAction(MotionEvent.ACTION_CANCEL);
            super.onTouchEvent(cancel);
            cancel.recycle();
            setPasswordVisible(!passwordVisible);
            return true;
        }
        return super.onTouchEvent(event);
    }

    /** an eye outline with its pupil, crossed out while the password is hidden */
    private static final class EyeMark extends Drawable {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final RectF oval = new RectF();
        boolean crossed = true;

        @Override
        public void draw(Canvas canvas) {
            Rect b = getBounds();
            float w = b.width();
            float h = b.height();
            paint.setColor(Color.parseColor("#FF909399"));
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(w / 12f);
            // For a 60 pixel square the stroke is 5, the oval spans x 3 to 57 and y 15 to 45, and
            // the pupil radius is 7.2.
            oval.set(b.left + w * 0.05f, b.top + h * 0.25f, b.right - w * 0.05f, b.bottom - h * 0.25f);
            canvas.drawOval(oval, paint);
            paint.setStyle(Paint.Style.FILL);
            canvas.drawCircle(b.exactCenterX(), b.exactCenterY(), h * 0.12f, paint);
            if (crossed) {
                // The slash runs from the lower left to the upper right, each end inset by 15
                // percent.
                canvas.drawLine(b.left + w * 0.15f, b.bottom - h * 0.15f, b.right - w * 0.15f, b.top + h * 0.15f, paint);
            }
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
            // Translucent because only the strokes and pupil cover part of the bounds.
            return PixelFormat.TRANSLUCENT;
        }
    }
}
