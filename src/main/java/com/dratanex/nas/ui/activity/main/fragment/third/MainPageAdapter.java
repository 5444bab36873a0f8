/*
 * Lists main page function entries from ItemBean items, each showing an icon, a title, a new badge
 * and an optional Lottie animation. onCreateViewHolder sizes rows for horizontal layouts.
 * onBindViewHolder chooses badge and animation visibility by comparing the item title with string
 * resources, so titles must match those resources exactly.
 */
package com.dratanex.nas.ui.activity.main.fragment.third;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.orhanobut.hawk.Hawk;
import com.dratanex.nas.R;
import com.dratanex.nas.bean.ItemBean;
import com.dratanex.nas.common.MyRecyclerViewAdapter;
import com.dratanex.nas.ui.activity.search.util.SearchUtil;

public class MainPageAdapter extends MyRecyclerViewAdapter<ItemBean, MainPageAdapter.ViewHolder> {
    public MainPageAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder holder = new ViewHolder(parent, R.layout.mainpage_item);
        // In the horizontal quick row an item takes a quarter of the row, as a cell of the
        // four-column grid does.
        RecyclerView.LayoutManager manager = ((RecyclerView) parent).getLayoutManager();
        if (manager != null && manager.canScrollHorizontally()) {
            holder.itemView.getLayoutParams().width = manager.getWidth() / 4;
        }
        return holder;
    }

    @Override
    public int getItemCount() {
        return mDataSet == null ? 0 : mDataSet.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ItemBean item = mDataSet.get(position);
        holder.imageView.setImageResource(item.getResPicId());
        holder.textView.setText(item.getTitle());

        // Sets the ivNew badge for the item. The titles of the DLNA and duplicate-removal entries
        // are passed along for that check.
        SearchUtil.INSTANCE.updateNewStatus(holder.ivNew, false, item, getString(R.string.app_mainpage_item_dlna), getString(R.string.app_mainpage_item_file_duplicate_removal));

        // The more entry overrides that badge. It shows while either of the two stored flags is
        // true, and both default to true, so it hides only once both have been stored as false.
        if (item.getTitle().equals(getString(R.string.more))) {
            boolean showNew = Hawk.get("main_page_show_dlna_new", true) || Hawk.get("main_page_show_duplicate_removal_new", true);
            holder.ivNew.setVisibility(showNew ? View.VISIBLE : View.GONE);
        }

        // The animation shows only on the backup entry, and only when its item asks for it. Every
        // other row hides it, so a recycled holder does not keep it.
        if (item.getTitle().equals(getString(R.string.app_mainpage_item_backup)) && item.isShowLottie()) {
            holder.ivLottie.setVisibility(View.VISIBLE);
        } else {
            holder.ivLottie.setVisibility(View.GONE);
        }
    }

    final class ViewHolder extends MyRecyclerViewAdapter.ViewHolder {

        @BindView(R.id.iv_function_ic)
        ImageView imageView;
        @BindView(R.id.tv_function_name)
        TextView textView;
        @BindView(R.id.ivNew)
        ImageView ivNew;
        @BindView(R.id.ivLottie)
        LottieAnimationView ivLottie;


        ViewHolder(ViewGroup parent, int layoutId) {
            super(parent, layoutId);
        }
    }
}
