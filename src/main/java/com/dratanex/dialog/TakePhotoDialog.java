/*
 * Shows a bottom sheet offering camera, photo album and cancel, wired the same way as the
 * save-picture sheet. The camera and album taps call the matching callback method when a callback
 * was supplied. All three taps dismiss the sheet.
 */
package com.dratanex.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.dratanex.nas.R;

public class TakePhotoDialog extends BottomSheetDialogFragment {
    private SelectCallback selectCallback ;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is set in onCreate so that it applies when the dialog is built later.
        this.setStyle(BottomSheetDialogFragment.STYLE_NORMAL,R.style.CustomBottomSheetDialogTheme);
    }

    @Override
    public void setupDialog(Dialog dialog, int style) {
        View layout = getActivity().getLayoutInflater().inflate(R.layout.dialog_take_photo, null);
        TextView tvCamera = layout.findViewById(R.id.tvCamera);
        TextView tvPhoto = layout.findViewById(R.id.tvPhoto);
        TextView tvCancel = layout.findViewById(R.id.tvCancel);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //取消
                dismiss();
            }
        });
        // The callback is called before dismiss, so onDestroyView has not yet cleared it when it
        // runs.
        tvCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //相机
                if (selectCallback != null) selectCallback.takeCamera();
                dismiss();
            }
        });
        tvPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //相册
                if (selectCallback != null) selectCallback.takePhoto();
                dismiss();
            }
        });

        dialog.setContentView(layout);
    }

    public TakePhotoDialog() {
    }

    /**
     * The callback lives only in this field. A sheet built with the no-argument constructor has
     * none, and its camera and album taps only dismiss.
     */
    public TakePhotoDialog(SelectCallback selectCallback) {
        this.selectCallback = selectCallback;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the callback when the view is destroyed stops the sheet from holding on to
        // whoever supplied it.
        selectCallback = null;
    }

    public interface SelectCallback{
        void takeCamera();
        void takePhoto();
    }
}
