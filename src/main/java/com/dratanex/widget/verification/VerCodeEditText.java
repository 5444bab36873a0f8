/*
 * Draws a digit-only field as a row of equal slots in place of the usual EditText text. The
 * constructor takes the slot count from the figures attribute and caps the input length to it. A
 * text watcher forwards changes to the listener, reports completion and triggers a redraw. onDraw
 * splits the content width into slots and centres each typed character above its line.
 */
package com.dratanex.widget.verification;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.dratanex.nas.R;

/**
 * Verification code input: one slot per digit, each drawn with a line beneath it (green on the next
 * slot to fill). It takes digits only, at most {@code figures} of them (attribute, 6 by default),
 * and reports the code as complete once all slots are filled.
 */
public class VerCodeEditText extends AppCompatEditText implements VerificationAction {

    private static final int DEFAULT_FIGURES = 6;

    private final int figures;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int lineColor = Color.parseColor("#FFDCDFE6");
    private final int focusLineColor = Color.parseColor("#FF17B34F");
    private OnVerificationCodeChangedListener listener;

    public VerCodeEditText(Context context) {
        this(context, null);
    }

    public VerCodeEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public VerCodeEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.VerCodeEditText);
        // Values below 1 become 1, so the division by figures in onDraw never divides by zero.
        figures = Math.max(1, a.getInt(R.styleable.VerCodeEditText_figures, DEFAULT_FIGURES));
        a.recycle();

        setInputType(InputType.TYPE_CLASS_NUMBER);
        // Input is capped at figures characters, so the text never has more characters than there
        // are slots.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(figures)});
        setCursorVisible(false);
        setLongClickable(false);
        // With no background, only the slot lines drawn by onDraw are visible.
        setBackground(null);
        linePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        // Centre alignment makes the x passed to drawText the middle of the slot.
        textPaint.setTextAlign(Paint.Align.CENTER);

        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (listener != null) {
                    listener.onVerCodeChanged(s, start, before, count);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires on every change that leaves the text exactly full, e.g. when the sixth of
                // six digits is typed.
                if (s.length() == figures && listener != null) {
                    listener.onInputCompleted(s);
                }
                invalidate();
            }
        });
    }

    public int getFigures() {
        return figures;
    }

    @Override
    public void setOnVerificationCodeChangedListener(OnVerificationCodeChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        // the caret always stays after the last digit
        CharSequence text = getText();
        // Moving the selection calls this method again with the end position, which then passes
        // the check and reaches the superclass.
        if (text != null && (selStart != text.length() || selEnd != text.length())) {
            setSelection(text.length());
            return;
        }
        super.onSelectionChanged(selStart, selEnd);
    }

    /**
     * super.onDraw is not called, so this method replaces the field's own text drawing.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        int left = getPaddingLeft();
        int width = getWidth() - left - getPaddingRight();
        if (width <= 0) {
            return;
        }
        // A width of 600 with 6 figures gives 100px slots and a 15px gap on each side, so slot 0's
        // line runs from left+15 to left+85.
        float slot = width / (float) figures;
        float gap = slot * 0.15f;
        float lineY = getHeight() - getPaddingBottom() - linePaint.getStrokeWidth();
        CharSequence text = getText();
        int length = text == null ? 0 : text.length();
        textPaint.setTextSize(getTextSize());
        textPaint.setColor(getCurrentTextColor());
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // The baseline centres the digits between the top padding and the line.
        float baseline = (getPaddingTop() + lineY) / 2f - (fm.ascent + fm.descent) / 2f;
        for (int i = 0; i < figures; i++) {
            float start = left + slot * i + gap;
            float end = left + slot * (i + 1) - gap;
            // The slot at index length, the next one to fill, is highlighted only while the field
            // has focus; when every slot is filled, none is highlighted.
            linePaint.setColor(i == length && hasFocus() ? focusLineColor : lineColor);
            canvas.drawLine(start, lineY, end, lineY, linePaint);
            if (i < length) {
                canvas.drawText(String.valueOf(text.charAt(i)), (start + end) / 2f, baseline, textPaint);
            }
        }
    }
}
