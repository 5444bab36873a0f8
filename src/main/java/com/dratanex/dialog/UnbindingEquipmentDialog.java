/*
 * Builds a centred dialog that asks how to unbind a device, with two choice buttons and a cancel
 * button. setData fills in all four texts and stores the callback. The save choice reports false
 * and the delete choice reports true through selectResult, and each then dismisses, while cancel
 * dismisses without reporting.
 */
package com.dratanex.dialog;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.dratanex.base.BaseDialog;
import com.dratanex.base.BaseDialogFragment;
import com.dratanex.nas.R;

public final class UnbindingEquipmentDialog {
    public static final class Builder extends BaseDialogFragment.Builder<UnbindingEquipmentDialog.Builder> {

        private TextView tvTitle,tvMsg,tvSave,tvDel,tvCancel;
        /**
         * Set only through setData. setData must run before either choice button can be tapped,
         * because both buttons call the callback directly.
         */
        private UnbindSelectCallback callback;

        public Builder(FragmentActivity activity) {
            super(activity);
            setContentView(R.layout.dialog_unbinding_equipment);
            setAnimStyle(BaseDialog.AnimStyle.IOS);
            setGravity(Gravity.CENTER);

            tvTitle = findViewById(R.id.tvTitle);
            tvMsg = findViewById(R.id.tvMsg);
            tvSave = findViewById(R.id.tvUnbindSave);
            tvDel = findViewById(R.id.tvUnbindDel);
            tvCancel = findViewById(R.id.tvCancel);

            tvSave.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The save button reports isDel as false, and the delete button below reports
                    // true. The callback runs before the dialog is dismissed.
                    callback.selectResult(false);
                    dismiss();
                }
            });

            tvDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callback.selectResult(true);
                    dismiss();
                }
            });

            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }

        /**
         * Writes the texts straight onto the views and stores the callback. Calling it again
         * replaces both the texts and the callback.
         */
        public Builder setData(String title,String msg,String unbind,String del, UnbindSelectCallback callback){
            tvTitle.setText(title);
            tvMsg.setText(msg);
            tvSave.setText(unbind);
            tvDel.setText(del);
            this.callback = callback;
            return this;
        }
    }
    public interface UnbindSelectCallback{
        void selectResult(Boolean isDel);
    }
}
