// Stand-in for com.hjq.bar.TitleBar (the TitleBar library is not served): a bar with a left text
// or icon, a centred title, a right text or icon and a bottom line, reporting clicks on the three
// to an OnTitleBarListener. Its look comes from the style given to initStyle (a BaseTitleBarStyle
// by default); a layout may give the title with android:title and the right view's word with app:rightTitle.
package com.hjq.bar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.hjq.bar.style.BaseTitleBarStyle;

public class TitleBar extends FrameLayout implements View.OnClickListener {

    private static BaseTitleBarStyle sStyle;

    private final TextView mLeftView;
    private final TextView mTitleView;
    private final TextView mRightView;
    private final View mLineView;
    private final int mBarHeight;
    private OnTitleBarListener mListener;

    /** The look every TitleBar built afterwards takes. */
    public static void initStyle(BaseTitleBarStyle style) {
        sStyle = style;
    }

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        BaseTitleBarStyle style = sStyle != null ? sStyle : new BaseTitleBarStyle(context);
        mBarHeight = style.getTitleBarHeight();
        int sidePadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                getResources().getDisplayMetrics());

        mLeftView = new TextView(context);
        mLeftView.setGravity(Gravity.CENTER_VERTICAL);
        mLeftView.setPadding(sidePadding, 0, sidePadding, 0);
        mLeftView.setTextSize(TypedValue.COMPLEX_UNIT_PX, style.getLeftSize());
        mLeftView.setTextColor(style.getLeftColor());
        mLeftView.setBackground(style.getLeftBackground());
        addView(mLeftView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT,
                Gravity.START | Gravity.CENTER_VERTICAL));

        mTitleView = new TextView(context);
        mTitleView.setGravity(Gravity.CENTER);
        mTitleView.setSingleLine();
        mTitleView.setEllipsize(TextUtils.TruncateAt.END);
        mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, style.getTitleSize());
        mTitleView.setTextColor(style.getTitleColor());
        addView(mTitleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT,
                Gravity.CENTER));

        mRightView = new TextView(context);
        mRightView.setGravity(Gravity.CENTER_VERTICAL);
        mRightView.setPadding(sidePadding, 0, sidePadding, 0);
        mRightView.setTextSize(TypedValue.COMPLEX_UNIT_PX, style.getRightSize());
        mRightView.setTextColor(style.getRightColor());
        mRightView.setBackground(style.getRightBackground());
        addView(mRightView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT,
                Gravity.END | Gravity.CENTER_VERTICAL));

        mLineView = new View(context);
        mLineView.setBackground(style.getLineDrawable());
        mLineView.setVisibility(style.isLineVisible() ? VISIBLE : GONE);
        addView(mLineView, new LayoutParams(LayoutParams.MATCH_PARENT, style.getLineSize(),
                Gravity.BOTTOM));

        if (getBackground() == null) {
            setBackground(style.getBackground());
        }
        setLeftIcon(style.getBackIcon());

        // This stub reads only android:title and app:rightTitle from the layout, unlike the
        // TitleBar library, which also reads attributes such as leftTitle, leftIcon, rightIcon and
        // lineVisible.
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.title});
            CharSequence title = a.getText(0);
            a.recycle();
            if (title != null) {
                mTitleView.setText(title);
            }
            a = context.obtainStyledAttributes(attrs, com.dratanex.nas.R.styleable.TitleBar);
            CharSequence rightTitle = a.getText(com.dratanex.nas.R.styleable.TitleBar_rightTitle);
            a.recycle();
            if (rightTitle != null) {
                mRightView.setText(rightTitle);
            }
        }

        mLeftView.setOnClickListener(this);
        mTitleView.setOnClickListener(this);
        mRightView.setOnClickListener(this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // A layout that gives the bar a top row of its own shows its own back control.
        if (getChildCount() > 4) {
            setLeftIcon((Drawable) null);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A wrap_content bar takes the style's height.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(mBarHeight, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // A long title stays centred between the left and right views instead of running under them.
        int max = getMeasuredWidth() - 2 * Math.max(mLeftView.getMeasuredWidth(), mRightView.getMeasuredWidth());
        if (max > 0 && mTitleView.getMeasuredWidth() > max) {
            mTitleView.measure(MeasureSpec.makeMeasureSpec(max, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(mTitleView.getMeasuredHeight(), MeasureSpec.EXACTLY));
        }
    }

    @Override
    public void onClick(View v) {
        if (mListener == null) {
            return;
        }
        if (v == mLeftView) {
            mListener.onLeftClick(v);
        } else if (v == mTitleView) {
            mListener.onTitleClick(v);
        } else if (v == mRightView) {
            mListener.onRightClick(v);
        }
    }

    public void setOnTitleBarListener(OnTitleBarListener listener) {
        mListener = listener;
    }

    public OnTitleBarListener getOnTitleBarListener() {
        return mListener;
    }

    public TextView getLeftView() {
        return mLeftView;
    }

    public TextView getTitleView() {
        return mTitleView;
    }

    public TextView getRightView() {
        return mRightView;
    }

    public CharSequence getTitle() {
        return mTitleView.getText();
    }

    public void setTitle(CharSequence title) {
        mTitleView.setText(title);
    }

    public void setTitle(int id) {
        setTitle(getResources().getString(id));
    }

    public void setLeftIcon(int id) {
        setLeftIcon(id == 0 ? null : ContextCompat.getDrawable(getContext(), id));
    }

    public void setLeftIcon(Drawable drawable) {
        mLeftView.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null);
    }

    public void setRightTitle(CharSequence text) {
        mRightView.setText(text);
    }

    public void setRightTitle(int id) {
        setRightTitle(getResources().getString(id));
    }

    public void setRightIcon(int id) {
        setRightIcon(id == 0 ? null : ContextCompat.getDrawable(getContext(), id));
    }

    public void setRightIcon(Drawable drawable) {
        mRightView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawable, null);
    }

    public void setRightColor(int color) {
        mRightView.setTextColor(color);
    }

    public void setRightSize(int unit, float size) {
        mRightView.setTextSize(unit, size);
    }

    public void setLineVisible(boolean visible) {
        mLineView.setVisibility(visible ? VISIBLE : GONE);
    }
}
