/*
 * Binds album rows in a grid of cards. Each row shows the cover image, a collected marker, the
 * album name, a "shared by" label and a count of pictures and videos. bindItem only handles
 * AlbumItem models and reads every field from the wrapped model.item. A tap on the card sends that
 * bean to itemClick. The diff callback compares with == for both item identity and content, so an
 * album whose fields changed is treated as a different item rather than as an updated one.
 */
package com.dratanex.nas.ui.activity.album.adapter

import android.annotation.SuppressLint
import android.content.Context
import androidx.core.view.isVisible
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.GridLayoutManager
import com.bumptech.glide.Glide
import com.dratanex.base.BaseAdapterItem
import com.dratanex.base.BaseMultiTypeListAdapter
import com.dratanex.business_app.appmodel.AlbumItemBean
import com.dratanex.nas.R
import com.dratanex.nas.databinding.ListitemAlbumBinding
import com.dratanex.nas.ext.clickThrottle
import com.dratanex.nas.ui.activity.album.util.AlbumUtil
import com.dratanex.nas.ui.activity.baidu.adapter.BaseDiffCallback
import com.dratanex.nas.ui.activity.main.fragment.album.AlbumItem
import com.dratanex.nas.utils.ImageUtils
import com.dratanex.nas.utils.MineUtil
import com.dratanex.nas.utils.dpToPx

class AlbumListAdapter(
    val context: Context,
    val itemClick: (item: AlbumItemBean) -> Unit
) :
    BaseMultiTypeListAdapter<BaseAdapterItem>(
        BaseDiffCallback({ oldItem, newItem -> oldItem == newItem },
            { oldItem, newItem -> oldItem == newItem })
    ) {

    @SuppressLint("ResourceType")
    override fun bindItem(binding: ViewDataBinding, model: BaseAdapterItem, position: Int) {
        // Models of any other type are left unbound, so their rows keep whatever the layout or an
        // earlier bind left in them.
        if (model is AlbumItem) {
            (binding as ListitemAlbumBinding).apply {
                // The cast requires the card to be the row's root view inside a GridLayoutManager;
                // any other parent throws ClassCastException. The 10 dp margins are reapplied on
                // every bind.
                val layoutParam = cardView.layoutParams as GridLayoutManager.LayoutParams
                val spanSize = 10.dpToPx(context)
                layoutParam.setMargins(spanSize, spanSize, spanSize, spanSize)
                cardView.layoutParams = layoutParam

                with(model.item) {
                    // The if-expression yields either a drawable resource id or the URL built by
                    // ImageUtils. Glide's generic load accepts either one.
                    val url = if (bg_path.isNullOrEmpty()) {
                        R.mipmap.ic_album_edit_default_cover
                    } else {
                        ImageUtils.getImageUrl(
                            uuid, bg_path, bg_mtime, bg_mtime
                        )
                    }
                    Glide.with(ivCover)
                        .load(url)
                        .error(R.mipmap.ic_album_edit_default_cover)
                        .centerCrop()
                        .into(ivCover)

                    ivCollection.isVisible = AlbumUtil.isCollected(collected)

                    tvName.text = AlbumUtil.getNameByPath(path)

                    // Personal albums show no sharer. The text is cleared explicitly because
                    // recycled rows would otherwise keep an earlier label.
                    if (AlbumUtil.isPersonalUpload(shared)) {//个人相册
                        tvShareUser.text = null
                    } else {
                        // Priority order is: shared by self, then the nickname, then the formatted
                        // phone number, and otherwise an empty label.
                        tvShareUser.text = if(AlbumUtil.isSharedBySelf(dratanex_no)){
                            context.getString(R.string.shared_by_self)
                        }else if(!nic_name.isNullOrEmpty()){
                            nic_name + context.getString(R.string.shared)
                        }else if(!phone_no.isNullOrEmpty()){
                            MineUtil.getShowPhoneNo(phone_no) + context.getString(R.string.shared)
                        }else{
                            null
                        }
                    }


                    tvCount.text = AlbumUtil.getShowAlbumCount(pictures, videos)

                    // The listener is replaced on each bind, so a tap always reports the bean
                    // bound most recently.
                    cardView.clickThrottle {
                        itemClick(this)
                    }
                }
            }
        }
    }
}
