package com.dratanex.nas.ui.activity.tagseting;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.dratanex.nas.R;

/**
 * Bottom sheet shown on a long press of a tag: rename it or delete it. The choice is reported to
 * the TagActionListener with the pressed tag's view.
 */
public class TagActionBottomFragment extends BottomSheetDialogFragment {
    private TagActionListener tagActionListener;
    private TextView textView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setStyle(BottomSheetDialogFragment.STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);
    }

    /** Set before each show: the same fragment is reused for every tag. */
    public void setTagActionListener(TagActionListener tagActionListener, TextView textView) {
        this.tagActionListener = tagActionListener;
        this.textView = textView;
    }

    @Override
    public void setupDialog(Dialog dialog, int style) {
        View layout = getActivity().getLayoutInflater().inflate(R.layout.app_tag_bottom_sheet, null);
        layout.findViewById(R.id.modify_tag).setOnClickListener(v -> {
            dismiss();
            if (tagActionListener != null && textView != null) {
                tagActionListener.modifyTag(textView);
            }
        });
        layout.findViewById(R.id.tag_delete).setOnClickListener(v -> {
            dismiss();
            if (tagActionListener != null && textView != null) {
                tagActionListener.deleteTag(textView);
            }
        });
        dialog.setContentView(layout);
    }

    public interface TagActionListener {
        void deleteTag(TextView textView);

        void modifyTag(TextView textView);
    }
}
