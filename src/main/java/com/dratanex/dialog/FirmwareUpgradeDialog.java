/*
 * Builds a centered dialog with an iOS-style animation from a fixed layout; its Builder wires one
 * button that closes the dialog and reports nothing back to the caller.
 */
package com.dratanex.dialog;

import android.view.Gravity;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.dratanex.base.BaseDialog;
import com.dratanex.base.BaseDialogFragment;
import com.dratanex.nas.R;

public class FirmwareUpgradeDialog {

    public static final class Builder
            extends BaseDialogFragment.Builder<Builder>{

        public Builder(FragmentActivity activity) {
            super(activity);
            setContentView(R.layout.dialog_firmware_upgrade);
            setAnimStyle(BaseDialog.AnimStyle.IOS);
            setGravity(Gravity.CENTER);

            // Setup runs in the constructor, so the button works as soon as the Builder exists.
            findViewById(R.id.tvKnow).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
    }

}
