/*
 * Binds one row of an image-detail action list: each ItemBean supplies a title and icon, and a tap
 * reports the row's displayed label through itemClick. The shared flag swaps the share row's icon
 * for the cancel-share one while keeping its label.
 */
package com.dratanex.nas.ui.activity.imagedetail.adapter

import android.content.Context
import com.shuyu.gsyvideoplayer.utils.CommonUtil
import com.dratanex.base.BaseListAdapter
import com.dratanex.nas.R
import com.dratanex.nas.bean.ItemBean
import com.dratanex.nas.databinding.ListitemImageDetailOperateBinding
import com.dratanex.nas.ext.clickThrottle
import com.dratanex.nas.ui.activity.baidu.adapter.BaseDiffCallback

/**
 * Both diff callbacks use ItemBean equality, so a row is treated as unchanged only when it equals
 * the old one.
 */
class ImageDetailOperateAdapter(val context: Context, private val showAverage: Boolean, val itemClick: (String) -> Unit) :
    BaseListAdapter<ItemBean, ListitemImageDetailOperateBinding>(BaseDiffCallback(
        { oldItem, newItem -> oldItem == newItem },
        { oldItem, newItem -> oldItem == newItem }
    )) {
    private var shared = false
    override fun getLayoutId(): Int = R.layout.listitem_image_detail_operate

    override fun bindItem(binding: ListitemImageDetailOperateBinding, model: ItemBean, position: Int) {
        if (showAverage) {
            val layoutParams = binding.clItem.layoutParams
            // With showAverage, each row takes a quarter of the screen width, e.g. a 1080 px
            // screen gives 270 px rows.
            layoutParams.width = CommonUtil.getScreenWidth(context) / 4
            binding.clItem.layoutParams = layoutParams
        }
        binding.clItem.clickThrottle {
            itemClick(binding.tvName.text.toString())
        }
        if (model.title == context.getString(R.string.action_share) && shared){
            binding.tvName.text = context.getString(R.string.action_share)
            binding.ivIcon.setImageResource(R.mipmap.ic_bm_cannelshare)
        }else{
            binding.tvName.text = model.title
            binding.ivIcon.setImageResource(model.resPicId)
        }
    }

    // The value is only stored; the share row shows the new state the next time it is bound.
    fun setSharedStatus(shared:Boolean){
        this.shared = shared
    }
}
