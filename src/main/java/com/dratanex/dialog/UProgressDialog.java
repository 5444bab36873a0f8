/*
 * Shows a cancelable progress dialog with a circular bar, a percentage label, an optional title
 * and a close button. The Builder sets up and wires the views, and its create hides an empty
 * title. The outer class wraps the BaseDialog that create returns, so callers can update progress,
 * show, dismiss and listen for dismissal. setProgress looks up the bar and label again on each
 * call instead of keeping the builder's references.
 */
package com.dratanex.dialog;

import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.fragment.app.FragmentActivity;

import com.dratanex.base.BaseDialog;
import com.dratanex.base.BaseDialogFragment;
import com.dratanex.nas.R;
import com.dratanex.dialog.widget.CircularProgressView;

public final class UProgressDialog {

    CircularProgressView progressView;
    TextView tvProgress;
    TextView tvTitle;
    ImageView ibClose;
    BaseDialog baseDialog;

    /**
     * Expects the dialog built by Builder.create, because setProgress finds the bar and label by
     * that layout's ids.
     */
    public UProgressDialog(BaseDialog baseDialog) {
        this.baseDialog = baseDialog;
    }

    /**
     * Updates the bar and the text together; for example, 42 sets the bar to 42 and shows "42%".
     * The value is passed on unchecked, so the caller must keep it in whatever range the bar
     * expects.
     */
    public void setProgress(int progress){

        progressView = baseDialog.findViewById(R.id.progressBar);
        tvProgress   = baseDialog.findViewById(R.id.tvProgress);
        progressView.setProgress(progress);
        tvProgress.setText(progress + "%");
    }

    public void dismiss(){
        baseDialog.dismiss();
    }

    public void addOnDismissListener(BaseDialog.OnDismissListener onDismissListener){
        baseDialog.addOnDismissListener(onDismissListener);
    }

    public void show(){
        baseDialog.show();
    }

    public static final class Builder extends BaseDialogFragment.Builder<Builder>
            {

        ImageView ibClose;
        CircularProgressView progressView;
        TextView tvProgress;
        TextView tvTitle;

        public Builder(FragmentActivity activity) {
            super(activity);

            setThemeStyle(R.style.TransparentDialogStyle);
            setContentView(R.layout.dialog_progress);
            setAnimStyle(android.R.style.Animation_Toast);
            setGravity(Gravity.CENTER);
            // Cancelable by default. The setCancelable override below changes this and still
            // returns the builder for chaining.
            super.setCancelable(true);

            progressView = findViewById(R.id.progressBar);
            tvProgress   = findViewById(R.id.tvProgress);
            tvTitle      = findViewById(R.id.tvTitle);
            ibClose      = findViewById(R.id.ibClose);

            // Close dismisses unconditionally and reports nothing beyond the dismissal itself.
            ibClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });

        }

        public Builder setMessage(@StringRes int id) {
            return setMessage(getText(id));
        }

        public Builder setMessage(CharSequence text) {
            tvTitle.setText(text);
            return this;
        }

        /**
         * Overridden so that it returns this Builder type and calls can keep chaining.
         */
        @Override
        public Builder setCancelable(boolean cancelable) {
            super.setCancelable(cancelable);
            return this;
        }

        @Override
        public BaseDialog create() {
            // A title left empty is hidden, so the dialog shows only the bar and the percentage.
            if ("".equals(tvTitle.getText().toString())) {
                tvTitle.setVisibility(View.GONE);
            }
            return super.create();
        }

    }
}
