/*
 * Builds a centered, iOS-animated dialog with two buttons: tvKnow only closes it, while tvGo calls
 * the caller's OnListener.onGo and then closes it. The listener field is read at click time, so
 * setListener must be called before tvGo is pressed.
 */
package com.dratanex.dialog;

import android.view.Gravity;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.dratanex.base.BaseDialog;
import com.dratanex.base.BaseDialogFragment;
import com.dratanex.nas.R;

public class FreeReplaceDialog {

    public interface OnListener{
        void onGo();
    }
    public static final class Builder
            extends BaseDialogFragment.Builder<Builder>{

        private OnListener mListener;

        public Builder(FragmentActivity activity) {
            super(activity);
            setContentView(R.layout.dialog_free_replace);
            setAnimStyle(BaseDialog.AnimStyle.IOS);
            setGravity(Gravity.CENTER);

            findViewById(R.id.tvKnow).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            findViewById(R.id.tvGo).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.onGo();
                    dismiss();
                }
            });

        }
        /**
         * Returns this Builder so it can be chained with the base Builder's setters before the
         * dialog is shown.
         */
        public Builder setListener(OnListener listener) {
            mListener = listener;
            return this;
        }
    }

}
