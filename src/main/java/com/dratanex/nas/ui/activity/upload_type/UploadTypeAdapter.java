/*
 * Displays a list of ItemBean entries, each as an icon and a title, using layout item_uploadtype.
 * onCreateViewHolder builds rows through the base class holder. onBindViewHolder reads the entry
 * at the row's position from mDataSet and sets the icon resource and the text. The holder's two
 * view fields are filled by UploadTypeAdapter$ViewHolder_ViewBinding.
 */
package com.dratanex.nas.ui.activity.upload_type;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.dratanex.nas.R;
import com.dratanex.nas.bean.ItemBean;
import com.dratanex.nas.common.MyRecyclerViewAdapter;

public class UploadTypeAdapter extends MyRecyclerViewAdapter<ItemBean, UploadTypeAdapter.ViewHolder> {

    public UploadTypeAdapter(Context context) {
        super(context);
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent, R.layout.item_uploadtype);
    }

    @Override
    public int getItemCount() {
        // A null data set reports zero rows, so onBindViewHolder, which reads mDataSet without a
        // null check, is asked for no position.
        return mDataSet == null ? 0 : mDataSet.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ItemBean itemBean = mDataSet.get(position);
        holder.imageView.setImageResource(itemBean.getResPicId());
        holder.textView.setText(itemBean.getTitle());
    }

    final class ViewHolder extends MyRecyclerViewAdapter.ViewHolder {

        @BindView(R.id.iv_function_ic)
        ImageView imageView;

        @BindView(R.id.tv_function_name)
        TextView textView;


        ViewHolder(ViewGroup parent, int resId) {
            super(parent, resId);
        }
    }
}
