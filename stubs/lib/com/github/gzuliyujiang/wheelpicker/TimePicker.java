// Stand-in for com.github.gzuliyujiang.wheelpicker.TimePicker (the wheel picker library is not
// served): a dialog at the bottom of the screen with a header (cancel, title, confirm), a line and
// a TimeWheelLayout. Confirm reports the chosen time to the OnTimePickedListener and closes.
package com.github.gzuliyujiang.wheelpicker;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.gzuliyujiang.wheelpicker.contract.OnTimePickedListener;
import com.github.gzuliyujiang.wheelpicker.widget.TimeWheelLayout;

public class TimePicker extends Dialog {

    private final LinearLayout mRoot;
    private final LinearLayout mHeaderView;
    private final TextView mCancelView;
    private final TextView mTitleView;
    private final TextView mOkView;
    private final View mTopLineView;
    private final TimeWheelLayout mWheelLayout;
    private OnTimePickedListener mListener;

    public TimePicker(Activity activity) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                activity.getResources().getDisplayMetrics());

        mRoot = new LinearLayout(activity);
        mRoot.setOrientation(LinearLayout.VERTICAL);
        mRoot.setBackgroundColor(Color.WHITE);

        mHeaderView = new LinearLayout(activity);
        mHeaderView.setOrientation(LinearLayout.HORIZONTAL);
        mHeaderView.setGravity(Gravity.CENTER_VERTICAL);
        mCancelView = new TextView(activity);
        mCancelView.setText(android.R.string.cancel);
        mCancelView.setPadding(padding, padding, padding, padding);
        mTitleView = new TextView(activity);
        mTitleView.setGravity(Gravity.CENTER);
        mOkView = new TextView(activity);
        mOkView.setText(android.R.string.ok);
        mOkView.setPadding(padding, padding, padding, padding);
        mHeaderView.addView(mCancelView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mHeaderView.addView(mTitleView, new LinearLayout.LayoutParams(0,
                ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        mHeaderView.addView(mOkView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mRoot.addView(mHeaderView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        mTopLineView = new View(activity);
        mTopLineView.setBackgroundColor(0xFFE4E7ED);
        mRoot.addView(mTopLineView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, 1));

        mWheelLayout = new TimeWheelLayout(activity);
        mRoot.addView(mWheelLayout, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        setContentView(mRoot);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        mCancelView.setOnClickListener(v -> dismiss());
        mOkView.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onTimePicked(mWheelLayout.getSelectedHour(),
                        mWheelLayout.getSelectedMinute(), mWheelLayout.getSelectedSecond());
            }
            dismiss();
        });
    }

    public void setOnTimePickedListener(OnTimePickedListener listener) {
        mListener = listener;
    }

    public void setBackgroundResource(int resId) {
        mRoot.setBackgroundResource(resId);
    }

    public TimeWheelLayout getWheelLayout() {
        return mWheelLayout;
    }

    public View getHeaderView() {
        return mHeaderView;
    }

    public TextView getTitleView() {
        return mTitleView;
    }

    public TextView getCancelView() {
        return mCancelView;
    }

    public TextView getOkView() {
        return mOkView;
    }

    public View getTopLineView() {
        return mTopLineView;
    }

    public View getBodyView() {
        return mWheelLayout;
    }
}
