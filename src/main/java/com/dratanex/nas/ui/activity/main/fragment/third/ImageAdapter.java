/*
 * Feeds GuessYouLikeBean images into a banner widget from the com.youth.banner library.
 * onCreateHolder builds a bare ImageView that fills its parent, wrapped in ImageHolder. onBindView
 * loads the bean's image into that view or shows the empty-banner picture.
 */
package com.dratanex.nas.ui.activity.main.fragment.third;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dratanex.business_app.appmodel.GuessYouLikeBean;
import com.dratanex.nas.GlideApp;
import com.dratanex.nas.R;

import java.util.List;

public class ImageAdapter extends com.youth.banner.adapter.BannerAdapter<GuessYouLikeBean, ImageHolder> {
    public ImageAdapter(List<GuessYouLikeBean> data) {
        super(data);
    }
    public void updateData(List<GuessYouLikeBean> datas) {
        // Replaces the contents of the list held by the base class, keeping the same list object,
        // then redraws every page.
        mDatas.clear();
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    @Override
    public ImageHolder onCreateHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        //页面铺满父布局
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new ImageHolder(imageView);
    }

    @Override
    public void onBindView(ImageHolder holder, GuessYouLikeBean data, int position, int size) {
        if (TextUtils.isEmpty(data.getImage())) {
            // Clearing first cancels any Glide load still running for this recycled view, so that
            // load cannot replace the placeholder once it finishes.
            GlideApp.with(holder.imageView.getContext()).clear(holder.imageView);
            holder.imageView.setImageResource(R.mipmap.mainpage_banner_empty);
        } else {
            GlideApp.with(holder.imageView.getContext())
                    .load(data.getImage())
                    .centerCrop()
                    .error(R.mipmap.mainpage_banner_empty)
                    .into(holder.imageView);
        }

    }
}
