/*
 * Shows a label followed by a colored marker, "*" in red unless the XML attributes supply another
 * marker or color. The attribute-taking constructors read marker, color and label in init and pass
 * the label to the String overload of setText, which appends the marker and colors only the
 * appended characters.
 */
package com.dratanex.nas.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import com.dratanex.nas.R;

public class RequireTextView extends TextView {
    private String prefix = "*";
    private int prefixColor = Color.RED;

    /**
     * Reads no attributes and sets no text, so the marker shows only after setText(String) is
     * called.
     */
    public RequireTextView(Context context) {
        super(context);
    }

    public RequireTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public RequireTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public RequireTextView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RequireTextView);
        prefix = typedArray.getString(R.styleable.RequireTextView_rtvPrefix);
        prefixColor = typedArray.getInteger(R.styleable.RequireTextView_rtvPrefixColor, Color.RED);
        String str = typedArray.getString(R.styleable.RequireTextView_rtvLabel);
        // An absent or empty marker attribute falls back to "*", which keeps prefix non-null for
        // the length arithmetic in setText.
        if (TextUtils.isEmpty(prefix)) {
            prefix = "*";
        }
        String text = "";
        if (!TextUtils.isEmpty(str)) {
            text = str;
        }
        typedArray.recycle();
        setText(text);
    }

    public void setText(String text){
        Spannable spannable = new SpannableString(text + prefix);
        // Colors from the end of text to the end of the marker; for "Name" and "*" that is index 4
        // up to 5. text must be non-null because its length is read.
        spannable.setSpan(new ForegroundColorSpan(prefixColor), text.length(), text.length() + prefix.length(), 33);
        setText(spannable);
    }
}
