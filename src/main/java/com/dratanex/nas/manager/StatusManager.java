/*
 * Holds one screen's loading and hint state across calls. mDialog is the current wait dialog,
 * mHintLayout the hint view on show, and mHiddenViews the views set GONE to make room for it.
 * showLoading and showProgress replace any dialog already showing. Each showLayout variant removes
 * the previous hint before building a new one. showComplete undoes both and brings the hidden
 * views back. All of this touches views, so calls belong on the main thread.
 */
package com.dratanex.nas.manager;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dratanex.base.BaseDialog;
import com.dratanex.dialog.WaitDialog;
import com.dratanex.nas.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A screen's status: a wait dialog while loading, and a hint layout (icon, one or two lines of
 * text and an optional button) laid over a view when there is nothing or an error to show.
 * showComplete takes both away.
 */
public final class StatusManager {

    /**
     * Only the latest dialog is kept; a new one replaces it after the old one is dismissed.
     */
    private BaseDialog mDialog;

    /** The hint layout shown now, and the views hidden for it. */
    private View mHintLayout;
    /**
     * Filled only when the hint goes into a LinearLayout. removeHintLayout makes these views
     * visible again.
     */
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
        // No dialog is shown for a finishing or destroyed activity, because showing one there can
        // throw.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        // The old dialog is dismissed before the reference is replaced, so it cannot be left on
        // screen with nothing able to close it.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        WaitDialog.Builder builder = new WaitDialog.Builder(activity);
        if (message != null) {
            builder.setMessage(message);
        }
        mDialog = builder.create();
        if (listener != null) {
            // The listener fires on any dismissal, including one from showComplete or from a newer
            // showLoading.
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
        showLayout(view, icon, hint, button, null, listener);
    }

    /**
     * Lays the hint layout (hint, then the button text that listener acts for, then hint2) over the
     * list in view (a ViewGroup), or over all of view where it holds none: beside the list in a
     * frame-like group, in its place in a LinearLayout. Empty texts, and the button with no listener,
     * leave their lines out.
     */
    public void showLayout(View view, Drawable icon, CharSequence hint, CharSequence button, CharSequence hint2,
                           View.OnClickListener listener) {
        // A view that is not a ViewGroup gets nothing, and any earlier hint stays where it is.
        if (!(view instanceof ViewGroup)) {
            return;
        }
        // The earlier hint is removed and its hidden views restored first, so hints never stack.
        removeHintLayout();
        ViewGroup parent = (ViewGroup) view;
        Context context = parent.getContext();
        float density = context.getResources().getDisplayMetrics().density;

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setBackgroundColor(ContextCompat.getColor(context, android.R.color.white));
        // Clickable so that touches on the hint do not reach the views underneath.
        layout.setClickable(true);

        ImageView iconView = new ImageView(context);
        iconView.setImageDrawable(icon);
        layout.addView(iconView);
        addText(layout, hint, 15, ContextCompat.getColor(context, R.color.color_20242a), density, null);
        // The button line appears only when there is a listener to act on it.
        addText(layout, listener != null ? button : null, 15, ContextCompat.getColor(context, R.color.color_green), density, listener);
        addText(layout, hint2, 13, ContextCompat.getColor(context, R.color.color_9c9fa9), density, null);

        View list = findList(parent);
        // When the list is the direct child of a RefreshLayout, the whole refresh layout is the
        // view the hint replaces or covers. For example, RefreshLayout > RecyclerView gives
        // RefreshLayout as the holder.
        View holder = list != null && list.getParent() instanceof RefreshLayout ? (View) list.getParent() : list;
        ViewGroup group = holder != null ? (ViewGroup) holder.getParent() : parent;
        // The hint takes the holder's layout params, so it gets the same size and position. With
        // no list, it fills view.
        ViewGroup.LayoutParams params = holder != null ? holder.getLayoutParams()
                : new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        if (params instanceof ConstraintLayout.LayoutParams) {
            // Copied so the hint and the holder do not share one ConstraintLayout params object;
            // other params types are shared as they are.
            params = new ConstraintLayout.LayoutParams(params);
        }
        // In a LinearLayout the holder is hidden so the hint takes its slot; with no list, every
        // visible child is hidden. In other groups the hint simply draws over the holder.
        if (group instanceof LinearLayout) {
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                if (child.getVisibility() == View.VISIBLE && (holder == null || child == holder)) {
                    child.setVisibility(View.GONE);
                    mHiddenViews.add(child);
                }
            }
        }
        // Placed right after the holder, so it draws above it in overlapping groups; -1 appends it
        // at the end.
        group.addView(layout, holder != null ? group.indexOfChild(holder) + 1 : -1, params);
        mHintLayout = layout;
    }

    /** The screen's first shown list, whose place the hint takes so that the bars, tabs and buttons stay in reach. */
    private static View findList(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            // Hidden branches are skipped, so a list inside one is never chosen.
            if (child.getVisibility() != View.VISIBLE) {
                continue;
            }
            // Depth-first in child order, so the first visible list found wins, even one nested
            // deep inside an earlier child.
            if (child instanceof RecyclerView || child instanceof AbsListView) {
                return child;
            }
            if (child instanceof ViewGroup) {
                View list = findList((ViewGroup) child);
                if (list != null) {
                    return list;
                }
            }
        }
        return null;
    }

    private static void addText(LinearLayout layout, CharSequence text, int sizeSp, int color, float density,
                                View.OnClickListener listener) {
        // Null or empty text leaves its line out entirely.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        TextView textView = new TextView(layout.getContext());
        textView.setText(text);
        textView.setTextSize(sizeSp);
        textView.setTextColor(color);
        textView.setGravity(Gravity.CENTER);
        // 10 dp in pixels, for example 30 px at density 3. It is applied to the sides and top
        // only.
        int padding = (int) (10 * density);
        textView.setPadding(padding, padding, padding, 0);
        if (listener != null) {
            textView.setOnClickListener(listener);
        }
        layout.addView(textView);
    }

    private void removeHintLayout() {
        // The parent check means a hint already detached from its parent is just forgotten.
        if (mHintLayout != null && mHintLayout.getParent() instanceof ViewGroup) {
            ((ViewGroup) mHintLayout.getParent()).removeView(mHintLayout);
        }
        mHintLayout = null;
        // Views hidden for the hint are restored even if the hint itself was already detached.
        for (View view : mHiddenViews) {
            view.setVisibility(View.VISIBLE);
        }
        mHiddenViews.clear();
    }
}
