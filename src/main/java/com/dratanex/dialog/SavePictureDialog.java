/*
 * Shows a bottom sheet with a save-picture action and a cancel action, built from a layout
 * inflated in setupDialog. Either tap closes the sheet, and the save tap first calls the callback
 * given to the constructor, if there is one. The callback is dropped in onDestroyView, so a sheet
 * built after that point saves nothing.
 */
package com.dratanex.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.dratanex.nas.R;

public class SavePictureDialog extends BottomSheetDialogFragment {
    private SelectCallback selectCallback ;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The custom theme is set in onCreate, before the dialog is built, so that the sheet picks
        // it up.
        this.setStyle(BottomSheetDialogFragment.STYLE_NORMAL,R.style.CustomBottomSheetDialogTheme);
    }

    @Override
    public void setupDialog(Dialog dialog, int style) {
        // Inflated without a parent because this view becomes the whole dialog content at the end
        // of the method.
        View layout = getActivity().getLayoutInflater().inflate(R.layout.dialog_save_picture, null);
        TextView tvSavePicture = layout.findViewById(R.id.tvSavePicture);
        TextView tvCancel = layout.findViewById(R.id.tvCancel);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //取消
                dismiss();
            }
        });
        tvSavePicture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //保存
                if (selectCallback != null) {
                    selectCallback.savePicture();
                }
                dismiss();
            }
        });

        dialog.setContentView(layout);
    }

    public SavePictureDialog() {
    }

    public SavePictureDialog(SelectCallback selectCallback) {
        this.selectCallback = selectCallback;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the reference lets whoever supplied the callback be released along with the
        // view.
        selectCallback = null;
    }

    public interface SelectCallback{
        void savePicture();
    }
}
