/*
 * Shows banner images in a list, one row per GuessYouLikeBean. setData substitutes two blank beans
 * for a null or empty list before handing it to the base adapter. onBindViewHolder loads each
 * bean's image with Glide, falling back to the empty-banner picture.
 */
package com.dratanex.nas.ui.activity.main.fragment.third;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.dratanex.business_app.appmodel.GuessYouLikeBean;
import com.dratanex.nas.GlideApp;
import com.dratanex.nas.R;
import com.dratanex.nas.common.MyRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class BannerAdapter extends MyRecyclerViewAdapter<GuessYouLikeBean, BannerAdapter.ViewHolder> {
    public BannerAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent, R.layout.mainpage_banner_item);
    }

    @Override
    public void setData(List<GuessYouLikeBean> banners) {
        // Two blank entries keep the list from rendering empty. Each one binds as the placeholder
        // picture when its image is empty.
        if (banners == null || banners.size() == 0) {
            banners = new ArrayList<>();
            GuessYouLikeBean guessYouLikeBean  = new GuessYouLikeBean();
            banners.add(guessYouLikeBean);
            GuessYouLikeBean guessYouLikeBean2  = new GuessYouLikeBean();
            banners.add(guessYouLikeBean2);
        }
        super.setData(banners);
    }

    @Override
    public int getItemCount() {
        // Guards the case where no data has been set yet, reporting zero rows.
        return mDataSet == null ? 0 : mDataSet.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        GuessYouLikeBean item = mDataSet.get(position);
        // An empty image skips Glide and sets the placeholder directly. A failed load also ends on
        // that same placeholder through error().
        if (TextUtils.isEmpty(item.getImage())) {
            holder.imageView.setImageResource(R.mipmap.mainpage_banner_empty);
        } else {
            GlideApp.with(getContext())
                    .load(item.getImage())
                    .centerCrop()
                    .error(R.mipmap.mainpage_banner_empty)
                    .into(holder.imageView);
        }

    }

    final class ViewHolder extends MyRecyclerViewAdapter.ViewHolder {

        @BindView(R.id.iv_function_ic)
        ImageView imageView;

        ViewHolder(ViewGroup parent, int layoutId) {
            super(parent, layoutId);
        }
    }
}
