/*
 * Shows a list of ItemBean entries, each with an icon, a title, a "new" marker and an edit button,
 * reading the base adapter's mDataSet. Two flags shape every row: isAdd, fixed at construction,
 * chooses a plus or minus icon for the button, and isEdit, switched by setEdit, shows or hides
 * that button. setEdit rebinds every row, so the marker and button follow the new mode at once.
 */
package com.dratanex.nas.ui.activity.function_edit;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.dratanex.nas.R;
import com.dratanex.nas.bean.ItemBean;
import com.dratanex.nas.common.MyRecyclerViewAdapter;
import com.dratanex.nas.ui.activity.search.util.SearchUtil;

public class FunctionEditAdapter extends MyRecyclerViewAdapter<ItemBean, FunctionEditAdapter.ViewHolder> {
    boolean isAdd = false;
    boolean isEdit = false;

    public FunctionEditAdapter(Context context, boolean isAdd) {
        super(context);
        this.isAdd = isAdd;
    }

    @Override
    public FunctionEditAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new FunctionEditAdapter.ViewHolder(parent, R.layout.mainpage_item_edit);
    }


    @Override
    public int getItemCount() {
        return mDataSet.size();
    }

    @Override
    public void onBindViewHolder(@NonNull FunctionEditAdapter.ViewHolder holder, int position) {

        ItemBean item = mDataSet.get(position);
        holder.imageView.setImageResource(item.getResPicId());
        holder.textView.setText(item.getTitle());
        // The marker's state is left to SearchUtil, given isEdit, the item and two localized
        // titles taken from string resources.
        SearchUtil.INSTANCE.updateNewStatus(holder.ivNew,isEdit,item,getString(R.string.app_mainpage_item_dlna),getString(R.string.app_mainpage_item_file_duplicate_removal));
        if (isEdit) {
            holder.imageButton.setVisibility(View.VISIBLE);
        } else {
            holder.imageButton.setVisibility(View.GONE);
        }
        if (isAdd) {
            holder.imageButton.setImageResource(R.mipmap.iv_function_add);
        } else {
            holder.imageButton.setImageResource(R.mipmap.iv_function_minus);
        }
    }

    /**
     * The parameter sets edit mode, not isAdd; notifyDataSetChanged is needed because
     * onBindViewHolder reads isEdit only when a row is bound.
     */
    public void setEdit(boolean add) {
        isEdit = add;
        notifyDataSetChanged();
    }

    /**
     * Its fields are filled from the item layout by FunctionEditAdapter$ViewHolder_ViewBinding,
     * using the same ids.
     */
    final class ViewHolder extends MyRecyclerViewAdapter.ViewHolder {
        @BindView(R.id.iv_function_ic)
        ImageView imageView;
        @BindView(R.id.tv_function_name)
        TextView textView;
        @BindView(R.id.iv_edit_icon)
        ImageButton imageButton;
        @BindView(R.id.ivNew)
        ImageView ivNew;

        ViewHolder(final ViewGroup parent, int layoutId) {
            super(parent, layoutId);

        }
    }
}
