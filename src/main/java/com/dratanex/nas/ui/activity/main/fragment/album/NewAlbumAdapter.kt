/*
 * Binds three kinds of album list entries in one RecyclerView, picking the branch by the entry's
 * runtime type. Empty entries wire the personal and shared create buttons and pass their create
 * container to the emptyReady callback. Category entries set the header title and an optional
 * 'more' link. Album entries set grid margins, cover, labels and a click that opens details. The
 * diff callback treats two entries as the same item with the same content only when equals holds
 * for them.
 */
package com.dratanex.nas.ui.activity.main.fragment.album

import android.content.Context
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.GridLayoutManager
import com.bumptech.glide.Glide
import com.dratanex.base.BaseAdapterItem
import com.dratanex.base.BaseMultiTypeListAdapter
import com.dratanex.nas.R
import com.dratanex.nas.databinding.ListitemAlbumBinding
import com.dratanex.nas.databinding.ListitemAlbumCategoryBinding
import com.dratanex.nas.databinding.ListitemAlbumEmptyBinding
import com.dratanex.nas.ext.clickThrottle
import com.dratanex.nas.statistics.StatisticsUtils
import com.dratanex.nas.ui.activity.album.AlbumDetailsActivity
import com.dratanex.nas.ui.activity.album.AlbumEditActivity
import com.dratanex.nas.ui.activity.album.AlbumListMoreActivity
import com.dratanex.nas.ui.activity.album.util.AlbumUtil
import com.dratanex.nas.ui.activity.baidu.adapter.BaseDiffCallback
import com.dratanex.nas.utils.ImageUtils
import com.dratanex.nas.utils.MineUtil
import com.dratanex.nas.utils.dpToPx

class NewAlbumAdapter(val context: Context, val emptyReady: (ConstraintLayout) -> Unit) :
    BaseMultiTypeListAdapter<BaseAdapterItem>(BaseDiffCallback({ oldItem, newItem -> oldItem == newItem }, { oldItem, newItem -> oldItem == newItem })) {

    // Each branch casts the binding to the class generated for that entry's layout, so the binding
    // must be inflated from the entry's getLayoutId layout or the cast throws.
    override fun bindItem(binding: ViewDataBinding, model: BaseAdapterItem, position: Int) {
        if (model is AlbumEmptyItem) {
            val mBinding = binding as ListitemAlbumEmptyBinding
            // The two create buttons differ only in the statistics code and the second launch
            // argument, which is true from the personal button and false from the shared one.
            mBinding.tvPersonalCreate.clickThrottle {
                StatisticsUtils.getInstance().addStatistics("LLY0000021")
                AlbumEditActivity.launch(context, true, false, null)
            }

            mBinding.tvShareCreate.clickThrottle {
                StatisticsUtils.getInstance().addStatistics("LLY0000022")
                AlbumEditActivity.launch(context, false, false, null)
            }
            // This runs on every bind of the empty row, so the callback can be called more than
            // once for the same container.
            emptyReady.invoke(mBinding.clCreate)
        } else if (model is AlbumCategoryItem) {
            val mBinding = binding as ListitemAlbumCategoryBinding
            mBinding.tvLeft.text = if (model.isPersonal) context.getString(R.string.personal_album) else context.getString(R.string.share_album)
            // 'More' is offered only when count exceeds 4: a count of 5 shows the group and opens
            // the full list, and a count of 4 hides it.
            if (model.count > 4) {
                mBinding.groupMore.visibility = View.VISIBLE
                mBinding.clItem.clickThrottle {
                    AlbumListMoreActivity.launch(context, model.isPersonal, model.dataList)
                }
            } else {
                mBinding.groupMore.visibility = View.GONE
                // Rows are recycled, so the listener must be cleared; otherwise a header first
                // bound with more than 4 albums would keep opening the list.
                mBinding.clItem.setOnClickListener(null)
            }
        } else if (model is AlbumItem) {
            val mBinding = binding as ListitemAlbumBinding
            // The side gap is 10 dp and the bottom gap is 20 dp, both converted to pixels.
            val margin = 10.dpToPx(context)
            val layoutParams = mBinding.cardView.layoutParams as GridLayoutManager.LayoutParams
            // Odd positions count as the right column. For example, position 3 gets a left margin
            // and position 2 gets a right margin, so two cards end up 20 dp apart. The cast
            // requires cardView to be the item root in a GridLayoutManager.
            if (model.position % 2 == 1) {//右边
                layoutParams.setMargins(margin, 0, 0, margin * 2)
            } else {
                layoutParams.setMargins(0, 0, margin, margin * 2)
            }
            mBinding.cardView.layoutParams = layoutParams
            model.item.run {
                // With no background path, the default cover drawable is loaded directly.
                // Otherwise a URL is built from uuid and path, with bg_mtime passed for both time
                // arguments.
                val placeHolderUrl = if (bg_path.isNullOrEmpty()) {
                    R.mipmap.ic_album_edit_default_cover
                } else {
                    ImageUtils.getImageUrl(this.uuid, this.bg_path, this.bg_mtime, this.bg_mtime)
                }
                // The same default cover is also the error image, so a failed load still shows a
                // cover.
                Glide.with(mBinding.ivCover)
                    .load(placeHolderUrl)
                    .error(R.mipmap.ic_album_edit_default_cover)
                    .centerCrop()
                    .into(mBinding.ivCover)

                mBinding.ivCollection.visibility = if (AlbumUtil.isCollected(collected)) View.VISIBLE else View.GONE
                mBinding.tvName.text = AlbumUtil.getNameByPath(path)
                // The sharer label is empty for personal uploads and a fixed text when the current
                // user shared the album. Otherwise it is the nickname, or if that is missing the
                // formatted phone number, followed by the shared suffix; it is empty when both are
                // missing.
                if (AlbumUtil.isPersonalUpload(shared)) {
                    mBinding.tvShareUser.text = null
                } else if (AlbumUtil.isSharedBySelf(dratanex_no)) {
                    mBinding.tvShareUser.text = context.getString(R.string.shared_by_self)
                } else {
                    mBinding.tvShareUser.text = if (nic_name.isNullOrEmpty()) {
                        if (phone_no.isNullOrEmpty()) null else MineUtil.getShowPhoneNo(phone_no) + context.getString(R.string.shared)
                    } else {
                        nic_name + context.getString(R.string.shared)
                    }
                }
                mBinding.tvCount.text = AlbumUtil.getShowAlbumCount(pictures, videos)

                // The click captures the bean bound here, so a recycled row opens the album it was
                // bound to last.
                mBinding.cardView.clickThrottle {
                    AlbumDetailsActivity.launch(context, AlbumUtil.getAlbumDataByItemBean(this))
                }
            }
        }
    }

}
