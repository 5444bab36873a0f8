/*
 * Builds a bottom sheet whose rows are inflated from a list of strings, one TextView per entry,
 * each closing the dialog and reporting its position and text to OnListener.onSelected; the cancel
 * button closes it and calls onCancel. The listener is read at tap time, so it can be set before
 * or after the list.
 */
package com.dratanex.dialog;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.dratanex.base.BaseDialogFragment;
import com.dratanex.nas.R;

import java.util.ArrayList;
import java.util.List;

/**
 *    desc   : 菜单对话框: a list of choices with a cancel button under it, at the bottom by default
 */
public final class MenuDialog {

    public interface OnListener {
        /** the choice at position, whose text is data, was tapped */
        void onSelected(Dialog dialog, int position, String data);

        void onCancel(Dialog dialog);
    }

    public static final class Builder
            extends BaseDialogFragment.Builder<Builder>
            implements View.OnClickListener {

        private final LinearLayout mListView;
        private final TextView mCancelView;
        private final List<String> mData = new ArrayList<>();
        private OnListener mListener;

        public Builder(FragmentActivity activity) {
            super(activity);
            setContentView(R.layout.dialog_menu);
            setGravity(Gravity.BOTTOM);

            mListView = findViewById(R.id.llMenuList);
            mCancelView = findViewById(R.id.tvMenuCancel);
            mCancelView.setOnClickListener(this);
        }

        /** 设置菜单项 */
        public Builder setList(List<String> data) {
            // The list is copied, so later changes to the caller's list do not reach the rows; a
            // null list fails in addAll.
            mData.clear();
            mData.addAll(data);
            // Old rows are removed first, so calling setList again replaces the menu rather than
            // appending to it; an empty list leaves only the cancel button.
            mListView.removeAllViews();
            LayoutInflater inflater = LayoutInflater.from(getContext());
            for (int i = 0; i < mData.size(); i++) {
                TextView item = (TextView) inflater.inflate(R.layout.item_dialog_menu, mListView, false);
                item.setText(mData.get(i));
                // Each row captures its own index, e.g. the third row reports position 2 and
                // mData.get(2).
                final int position = i;
                item.setOnClickListener(v -> {
                    dismiss();
                    if (mListener != null) {
                        mListener.onSelected(getDialog(), position, mData.get(position));
                    }
                });
                mListView.addView(item);
            }
            return this;
        }

        /** 取消按钮的文本; empty or null hides it */
        public Builder setCancel(CharSequence text) {
            mCancelView.setText(text);
            mCancelView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
            return this;
        }

        public Builder setListener(OnListener listener) {
            mListener = listener;
            return this;
        }

        @Override
        public void onClick(View v) {
            // Every click handled here closes the dialog, but only the cancel view calls onCancel.
            dismiss();
            if (v == mCancelView && mListener != null) {
                mListener.onCancel(getDialog());
            }
        }
    }
}
