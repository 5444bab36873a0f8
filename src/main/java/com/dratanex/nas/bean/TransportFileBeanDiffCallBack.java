/*
 * Tells DiffUtil how to compare an old and a new list of TransportFileBean, so a RecyclerView
 * updates only changed rows. Items are matched by tag. A matched item counts as unchanged only
 * when its status and Progress also match.
 */
package com.dratanex.nas.bean;

import android.text.TextUtils;

import androidx.recyclerview.widget.DiffUtil;

import java.util.List;

public class TransportFileBeanDiffCallBack extends DiffUtil.Callback {

    private List<TransportFileBean> mOldUserList;
    private List<TransportFileBean> mNewUserList;

    public TransportFileBeanDiffCallBack(List<TransportFileBean> mOldUserList, List<TransportFileBean> mNewUserList) {
        this.mOldUserList = mOldUserList;
        this.mNewUserList = mNewUserList;
    }

    @Override
    public int getOldListSize() {
        // A null list counts as empty, so no positions in it are ever requested.
        return mOldUserList == null ? 0 : mOldUserList.size();
    }

    @Override
    public int getNewListSize() {
        return mNewUserList == null ? 0 : mNewUserList.size();
    }

    @Override
    public boolean areItemsTheSame(final int oldItemPosition, final int newItemPosition) {
        // TextUtils.equals treats two null tags as equal, so untagged items all match one another.
        return TextUtils.equals(mOldUserList.get(oldItemPosition).getTag(), mNewUserList.get(newItemPosition).getTag());
    }

    @Override
    public boolean areContentsTheSame(final int oldItemPosition, final int newItemPosition) {
        // The tag check repeats areItemsTheSame. Progress is compared with equals, so getProgress
        // must be non-null on the old item.
        return TextUtils.equals(mOldUserList.get(oldItemPosition).getTag(), mNewUserList.get(newItemPosition).getTag())
        && mOldUserList.get(oldItemPosition).getTaskStatus() == mNewUserList.get(newItemPosition).getTaskStatus()
        && mOldUserList.get(oldItemPosition).getProgress().equals(mNewUserList.get(newItemPosition).getProgress())
        ;
    }
}
