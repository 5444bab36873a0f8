/*
 * Builds and shows the app's dialogs. A Builder collects the content, theme, gravity, animation,
 * cancelability and listeners, and create turns them into one BaseDialog and sizes its window. The
 * dialog takes the framework's single show and dismiss slots for itself and passes each event to a
 * list of listeners, so several parties can listen at once. Builder subclasses keep their own type
 * through the chained setters. The builder and the dialog share one content view, so lookups on
 * the builder find the dialog's views.
 */
package com.dratanex.base;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.annotation.StyleRes;
import androidx.appcompat.app.AppCompatDialog;

import com.dratanex.nas.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's dialog: content from a layout, placed and animated by its Builder, with any number of
 * show and dismiss listeners.
 */
public class BaseDialog extends AppCompatDialog implements DialogInterface.OnShowListener,
        DialogInterface.OnDismissListener {

    /**
     * Called in the order added, each time with this dialog.
     */
    private final List<OnShowListener> mShowListeners = new ArrayList<>();
    private final List<OnDismissListener> mDismissListeners = new ArrayList<>();

    public BaseDialog(Context context) {
        this(context, R.style.BaseDialogStyle);
    }

    public BaseDialog(Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        // super is needed here. The overriding setOnShowListener only appends a wrapper to the
        // list, so calling it would leave the framework slot empty and onShow would never run.
        super.setOnShowListener(this);
        super.setOnDismissListener(this);
    }

    public void addOnShowListener(OnShowListener listener) {
        mShowListeners.add(listener);
    }

    public void addOnDismissListener(OnDismissListener listener) {
        mDismissListeners.add(listener);
    }

    /** A framework show listener is kept beside the dialog's own listeners, not in their place. */
    @Override
    public void setOnShowListener(DialogInterface.OnShowListener listener) {
        // A null listener is ignored, so this cannot clear listeners already added.
        if (listener != null) {
            addOnShowListener(dialog -> listener.onShow(dialog));
        }
    }

    /** A framework dismiss listener is kept beside the dialog's own listeners, not in their place. */
    @Override
    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        if (listener != null) {
            addOnDismissListener(dialog -> listener.onDismiss(dialog));
        }
    }

    @Override
    public void onShow(DialogInterface dialog) {
        // Iterates over a copy, so a listener that adds another one during the callback does not
        // break the loop. The new listener first runs on the next show.
        for (OnShowListener listener : new ArrayList<>(mShowListeners)) {
            listener.onShow(this);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        for (OnDismissListener listener : new ArrayList<>(mDismissListeners)) {
            listener.onDismiss(this);
        }
    }

    public interface OnShowListener {
        void onShow(BaseDialog dialog);
    }

    public interface OnDismissListener {
        void onDismiss(BaseDialog dialog);
    }

    /** Window animations of a dialog. */
    public static final class AnimStyle {
        /** Fades in while growing slightly, fades out */
        public static final int IOS = R.style.IOSAnimStyle;
        /** Grows from the centre, shrinks away */
        public static final int SCALE = R.style.ScaleAnimStyle;

        /**
         * Holds constants only and has no instances.
         */
        private AnimStyle() {
        }
    }

    /**
     * Builds a BaseDialog. The content layout is inflated as soon as it is set, so a subclass can
     * look its views up in its constructor.
     */
    @SuppressWarnings("unchecked")
    public static class Builder<B extends Builder> {

        /**
         * One main-thread handler is shared by all builders. Posts carry no token, so they still
         * run after the dialog is dismissed.
         */
        private static final Handler HANDLER = new Handler(Looper.getMainLooper());

        private final Context mContext;
        private BaseDialog mDialog;
        private View mContentView;

        /**
         * This default matches the theme of the one-argument BaseDialog constructor.
         */
        private int mThemeId = R.style.BaseDialogStyle;
        private int mAnimStyle = AnimStyle.SCALE;
        private int mGravity = Gravity.CENTER;
        /**
         * create applies this to both back-key cancel and touch-outside cancel.
         */
        private boolean mCancelable = true;

        private final List<OnShowListener> mShowListeners = new ArrayList<>();
        private final List<OnDismissListener> mDismissListeners = new ArrayList<>();

        public Builder(Context context) {
            mContext = context;
        }

        public B setThemeStyle(@StyleRes int themeId) {
            mThemeId = themeId;
            // The unchecked cast lets a subclass declared as Builder<MyBuilder> keep chaining its
            // own setters after these.
            return (B) this;
        }

        public B setContentView(@LayoutRes int layoutId) {
            // The throwaway FrameLayout only supplies layout params for the root's layout_
            // attributes. Because attach is false, the view stays unattached.
            return setContentView(LayoutInflater.from(mContext).inflate(layoutId, new FrameLayout(mContext), false));
        }

        public B setContentView(View view) {
            mContentView = view;
            return (B) this;
        }

        public B setAnimStyle(@StyleRes int animStyle) {
            mAnimStyle = animStyle;
            return (B) this;
        }

        public B setGravity(int gravity) {
            mGravity = gravity;
            return (B) this;
        }

        public B setCancelable(boolean cancelable) {
            mCancelable = cancelable;
            // Only this setter reaches a dialog that already exists, and then only setCancelable,
            // not the touch-outside flag. The other setters only change fields that create reads.
            if (mDialog != null) {
                mDialog.setCancelable(cancelable);
            }
            return (B) this;
        }

        public B addOnShowListener(@NonNull OnShowListener listener) {
            // Copied to the dialog in create, so listeners added after create do not reach it.
            mShowListeners.add(listener);
            return (B) this;
        }

        public B addOnDismissListener(@NonNull OnDismissListener listener) {
            mDismissListeners.add(listener);
            return (B) this;
        }

        /** Builds the dialog once; later calls return the same one. */
        public BaseDialog create() {
            if (mDialog != null) {
                // Returning the cached dialog makes repeated show calls reuse one dialog.
                return mDialog;
            }
            if (mContentView == null) {
                throw new IllegalArgumentException("Dialog layout cannot be empty");
            }
            mDialog = new BaseDialog(mContext, mThemeId);
            mDialog.setContentView(mContentView);
            mDialog.setCancelable(mCancelable);
            mDialog.setCanceledOnTouchOutside(mCancelable);
            for (OnShowListener listener : mShowListeners) {
                mDialog.addOnShowListener(listener);
            }
            for (OnDismissListener listener : mDismissListeners) {
                mDialog.addOnDismissListener(listener);
            }
            Window window = mDialog.getWindow();
            // When there is no window, the size, gravity and animation are not applied.
            if (window != null) {
                WindowManager.LayoutParams params = window.getAttributes();
                // Wrap content makes the dialog as large as its layout, and gravity places it on
                // the screen.
                params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                params.gravity = mGravity;
                params.windowAnimations = mAnimStyle;
                window.setAttributes(params);
            }
            return mDialog;
        }

        public BaseDialog show() {
            BaseDialog dialog = create();
            dialog.show();
            return dialog;
        }

        protected void dismiss() {
            // Does nothing before create.
            if (mDialog != null) {
                mDialog.dismiss();
            }
        }

        public BaseDialog getDialog() {
            return mDialog;
        }

        public boolean isShowing() {
            // False until create has run.
            return mDialog != null && mDialog.isShowing();
        }

        public Context getContext() {
            return mContext;
        }

        public CharSequence getText(@StringRes int id) {
            return mContext.getText(id);
        }

        public String getString(@StringRes int id) {
            return mContext.getString(id);
        }

        public <V extends View> V findViewById(@IdRes int id) {
            // Searches the builder's content view, so setContentView must come first.
            return mContentView.findViewById(id);
        }

        public boolean postDelayed(Runnable r, long delayMillis) {
            return HANDLER.postDelayed(r, delayMillis);
        }
    }
}
