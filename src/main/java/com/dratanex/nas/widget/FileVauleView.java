/*
 * Builds one horizontal row of three text views: a title, a fixed separator and a selectable
 * value, all at 12sp. The XML attributes fvvName and fvvValue seed the title and value when the
 * view is inflated. Later, setTitle and setValue change them. The whole row hides itself (GONE)
 * whenever the value is empty, so an empty entry takes no space. Every constructor builds the
 * children before reading attributes, because initAttr writes into mTitle and mValue.
 */
package com.dratanex.nas.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dratanex.nas.R;

public class FileVauleView extends LinearLayout {

    /**
     * Values read from XML, with null or empty both normalized to "".
     */
    String attrName, attrValue;
    TextView mTitle, mDou, mValue;

    /**
     * This constructor has no attributes, so the row starts with an empty title and value and
     * stays visible until setValue is called.
     */
    public FileVauleView(Context context) {
        super(context);
        initViews();
    }

    public FileVauleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // initViews must run first: initAttr sets text on mTitle and mValue and would fail on null
        // views.
        initViews();
        initAttr(context, attrs);
    }

    public FileVauleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
        initAttr(context, attrs);
    }

    public FileVauleView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews();
        initAttr(context, attrs);
    }

    /**
     * 初始化自定义View
     */
    private void initViews() {
        setOrientation(HORIZONTAL);
        mTitle = new TextView(getContext());
        // The title and separator share the attribute color, and only the value is drawn in black.
        mTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.app_file_detail_attr));
        mTitle.setTextSize(12f);
        mTitle.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        mDou = new TextView(getContext());
        mDou.setTextColor(ContextCompat.getColor(getContext(), R.color.app_file_detail_attr));
        mDou.setTextSize(12f);
        mDou.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        mDou.setText("：  ");

        mValue = new TextView(getContext());
        mValue.setTextColor(ContextCompat.getColor(getContext(), R.color.black));
        mValue.setTextSize(12f);
        mValue.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // Lets the user select and copy the value text.
        mValue.setTextIsSelectable(true);
        // Explicit indexes fix the left-to-right order: title, separator, value.
        addView(mTitle, 0);
        addView(mDou, 1);
        addView(mValue, 2);
    }

    /**
     * 设置title
     */
    public void setTitle(String title) {
        if (mTitle != null)
            mTitle.setText(title);
    }

    /**
     * 设置value
     */
    public void setValue(String value) {
        if (mValue != null) {
            // Emptiness hides the whole row, title included. For example, setValue(null) or
            // setValue("") gives GONE, and a later setValue("12 KB") shows the row again.
            if (TextUtils.isEmpty(value)) {
                setVisibility(View.GONE);
            } else {
                setVisibility(View.VISIBLE);
            }
            // The text is set even when the row is hidden, so the view always holds the last value
            // passed in.
            mValue.setText(value);
        }
    }

    /**
     * 获取自定义View属性
     */
    private void initAttr(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FileVauleView);
        attrName = a.getString(R.styleable.FileVauleView_fvvName);
        attrValue = a.getString(R.styleable.FileVauleView_fvvValue);
        // getString returns null when the attribute is absent, so both fields fall back to "".
        if (TextUtils.isEmpty(attrName)) {
            attrName = "";
        }
        if (TextUtils.isEmpty(attrValue)) {
            attrValue = "";
        }
        // The TypedArray must not be read after recycle, so both strings are copied out first.
        a.recycle();
        mTitle.setText(attrName);
        mValue.setText(attrValue);
        // At inflation an empty value only hides the row. Unlike setValue, this path never sets
        // VISIBLE.
        if (TextUtils.isEmpty(attrValue)) {
            setVisibility(View.GONE);
        }
    }
}
