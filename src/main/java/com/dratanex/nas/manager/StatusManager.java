package com.dratanex.nas.manager;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.dratanex.base.BaseDialog;
import com.dratanex.dialog.WaitDialog;
import com.dratanex.nas.R;
import com.hjq.bar.TitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * A screen's status: a wait dialog while loading, and a hint layout (icon, one or two lines of
 * text and an optional button) laid over a view when there is nothing or an error to show.
 * showComplete takes both away.
 */
public final class StatusManager {

    private BaseDialog mDialog;

    /** The hint layout shown now, and the views hidden for it. */
    private View mHintLayout;
    private final List<View> mHiddenViews = new ArrayList<>();

    public void showLoading(FragmentActivity activity) {
        showLoading(activity, null, null);
    }

    public void showProgress(FragmentActivity activity, int txt) {
        showLoading(activity, activity.getString(txt), null);
    }

    public void showProgress(FragmentActivity activity, int txt, DialogInterface.OnDismissListener listener) {
        showLoading(activity, activity.getString(txt), listener);
    }

    private void showLoading(FragmentActivity activity, CharSequence message, DialogInterface.OnDismissListener listener) {
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        WaitDialog.Builder builder = new WaitDialog.Builder(activity);
        if (message != null) {
            builder.setMessage(message);
        }
        mDialog = builder.create();
        if (listener != null) {
            mDialog.setOnDismissListener(listener);
        }
        mDialog.show();
    }

    /** Takes away the wait dialog and the hint layout. */
    public void showComplete() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        removeHintLayout();
    }

    public void showEmpty(View view) {
        showLayout(view, ContextCompat.getDrawable(view.getContext(), R.mipmap.activity_status_ui3_no_file),
                view.getContext().getString(R.string.activity_status_no_file));
    }

    public void showError(View view) {
        showLayout(view, ContextCompat.getDrawable(view.getContext(), R.mipmap.newhome_request_error),
                view.getContext().getString(R.string.activity_status_request_error));
    }

    public void showLayout(View view, int iconId, int textId) {
        showLayout(view, ContextCompat.getDrawable(view.getContext(), iconId), view.getContext().getString(textId));
    }

    public void showLayout(View view, Drawable icon, CharSequence hint) {
        showLayout(view, icon, hint, null, null, null);
    }

    public void showLayout(View view, Drawable icon, CharSequence hint, CharSequence button, View.OnClickListener listener) {
        showLayout(view, icon, hint, null, button, listener);
    }

    /**
     * Lays the hint layout over view (a ViewGroup): over its children in a frame-like group, in
     * their place in a LinearLayout. Empty texts leave their lines out.
     */
    public void showLayout(View view, Drawable icon, CharSequence hint, CharSequence hint2, CharSequence button,
                           View.OnClickListener listener) {
        if (!(view instanceof ViewGroup)) {
            return;
        }
        removeHintLayout();
        ViewGroup parent = (ViewGroup) view;
        Context context = parent.getContext();
        float density = context.getResources().getDisplayMetrics().density;

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setBackgroundColor(ContextCompat.getColor(context, android.R.color.white));
        layout.setClickable(true);

        ImageView iconView = new ImageView(context);
        iconView.setImageDrawable(icon);
        layout.addView(iconView);
        addText(layout, hint, 15, ContextCompat.getColor(context, R.color.color_20242a), density, null);
        addText(layout, hint2, 13, ContextCompat.getColor(context, R.color.color_9c9fa9), density, null);
        addText(layout, button, 15, ContextCompat.getColor(context, R.color.color_green), density, listener);

        if (parent instanceof LinearLayout) {
            for (int i = 0; i < parent.getChildCount(); i++) {
                View child = parent.getChildAt(i);
                if (child.getVisibility() == View.VISIBLE) {
                    child.setVisibility(View.GONE);
                    mHiddenViews.add(child);
                }
            }
        }
        parent.addView(layout, new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        mHintLayout = layout;
        View bar = parent.getId() == android.R.id.content ? findTitleBar(parent, layout) : null;
        if (bar != null) {
            // the bar may still be laid out, or change height, after the hint is shown
            View.OnLayoutChangeListener below = (v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) ->
                    keepTitleBar(parent, layout, bar);
            bar.addOnLayoutChangeListener(below);
            layout.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    bar.removeOnLayoutChangeListener(below);
                }
            });
            keepTitleBar(parent, layout, bar);
        }
    }

    /** Over a whole screen, the hint starts below the screen's title bar, which stays in reach. */
    private static void keepTitleBar(ViewGroup parent, View hint, View bar) {
        int[] parentAt = new int[2];
        int[] barAt = new int[2];
        parent.getLocationInWindow(parentAt);
        bar.getLocationInWindow(barAt);
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) hint.getLayoutParams();
        int top = barAt[1] - parentAt[1] + bar.getHeight();
        if (params.topMargin != top) {
            params.topMargin = top;
            hint.post(hint::requestLayout);
        }
    }

    private static View findTitleBar(ViewGroup group, View hint) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof TitleBar && child.getVisibility() == View.VISIBLE) {
                return child;
            }
            if (child instanceof ViewGroup && child != hint) {
                View bar = findTitleBar((ViewGroup) child, hint);
                if (bar != null) {
                    return bar;
                }
            }
        }
        return null;
    }

    private static void addText(LinearLayout layout, CharSequence text, int sizeSp, int color, float density,
                                View.OnClickListener listener) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        TextView textView = new TextView(layout.getContext());
        textView.setText(text);
        textView.setTextSize(sizeSp);
        textView.setTextColor(color);
        textView.setGravity(Gravity.CENTER);
        int padding = (int) (10 * density);
        textView.setPadding(padding, padding, padding, 0);
        if (listener != null) {
            textView.setOnClickListener(listener);
        }
        layout.addView(textView);
    }

    private void removeHintLayout() {
        if (mHintLayout != null && mHintLayout.getParent() instanceof ViewGroup) {
            ((ViewGroup) mHintLayout.getParent()).removeView(mHintLayout);
        }
        mHintLayout = null;
        for (View view : mHiddenViews) {
            view.setVisibility(View.VISIBLE);
        }
        mHiddenViews.clear();
    }
}
