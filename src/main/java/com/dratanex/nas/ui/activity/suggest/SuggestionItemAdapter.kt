package com.dratanex.nas.ui.activity.suggest

import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dratanex.nas.R

/**
 * The attached pictures of the feedback form, one uploaded picture address per item, shown in the
 * given list.
 */
class SuggestionItemAdapter(private val pictureList: RecyclerView, layoutResId: Int) :
    BaseQuickAdapter<String, BaseViewHolder>(layoutResId) {

    override fun convert(holder: BaseViewHolder, item: String) {
        Glide.with(pictureList)
            .load(item)
            .into(holder.getView<ImageView>(R.id.imageView))
    }
}
