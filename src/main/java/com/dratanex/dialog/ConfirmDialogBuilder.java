/*
 * Sets up the shared frame of the centred confirm dialogs: the constructor inflates the given
 * layout, looks up the title, cancel and confirm views by id and routes their clicks through
 * onClick to the subclass's onConfirm or onCancel. The self-typed parameter B lets the setters
 * here return the subclass for chaining, and enableConfirmWhile ties the confirm button's enabled
 * state to a check run after every edit.
 */
package com.dratanex.dialog;

import android.text.Editable;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.fragment.app.FragmentActivity;

import com.dratanex.base.BaseDialog;
import com.dratanex.base.BaseDialogFragment;
import com.dratanex.nas.widget.EditTextChangeListenerAdapter;

/**
 * What the centred input dialogs share: a title and cancel / confirm buttons, the taps on which
 * go to onConfirm and onCancel.
 */
@SuppressWarnings("unchecked")
public abstract class ConfirmDialogBuilder<B extends ConfirmDialogBuilder<B>>
        extends BaseDialogFragment.Builder<B> implements View.OnClickListener {

    protected final TextView mTitleView;
    protected final TextView mCancelView;
    protected final TextView mConfirmView;

    protected ConfirmDialogBuilder(FragmentActivity activity, @LayoutRes int layoutId,
                                   @IdRes int titleId, @IdRes int cancelId, @IdRes int confirmId) {
        super(activity);
        // The content view must be set before the findViewById calls below, which look inside it;
        // the three ids must exist in layoutId or the listener calls fail with a
        // NullPointerException.
        setContentView(layoutId);
        setAnimStyle(BaseDialog.AnimStyle.IOS);
        setGravity(Gravity.CENTER);
        mTitleView = findViewById(titleId);
        mCancelView = findViewById(cancelId);
        mConfirmView = findViewById(confirmId);
        mCancelView.setOnClickListener(this);
        mConfirmView.setOnClickListener(this);
    }

    public B setTitle(CharSequence text) {
        mTitleView.setText(text);
        // The unchecked cast holds as long as each subclass passes itself as B, e.g.
        // InputDialog.Builder extends ConfirmDialogBuilder<Builder>.
        return (B) this;
    }

    public B setConfirm(CharSequence text) {
        mConfirmView.setText(text);
        return (B) this;
    }

    public B setCancel(CharSequence text) {
        mCancelView.setText(text);
        return (B) this;
    }

    /** confirm is enabled only while check says so; it is asked again after each edit of field */
    protected void enableConfirmWhile(TextView field, Check check) {
        field.addTextChangedListener(new EditTextChangeListenerAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                mConfirmView.setEnabled(check.ok());
            }
        });
        // Sets the state once now, before any edit, so the button starts right.
        mConfirmView.setEnabled(check.ok());
    }

    /** a condition on the dialog's fields */
    protected interface Check {
        boolean ok();
    }

    protected abstract void onConfirm();

    protected abstract void onCancel();

    @Override
    public void onClick(View v) {
        if (v == mConfirmView) {
            onConfirm();
        } else if (v == mCancelView) {
            onCancel();
        }
    }
}
