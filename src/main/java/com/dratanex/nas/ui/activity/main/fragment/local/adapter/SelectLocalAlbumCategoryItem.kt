/*
 * Bundles a time string with the list of hybrid file entries that belong under it as one adapter
 * item, whose layout id is listitem_select_local_album_category.
 */
package com.dratanex.nas.ui.activity.main.fragment.local.adapter

import com.dratanex.base.BaseAdapterItem
import com.dratanex.nas.R
import com.dratanex.nas.fun_imageviewer.bean.HybridFileEntity

class SelectLocalAlbumCategoryItem(val time:String,val dataList: MutableList<HybridFileEntity>):BaseAdapterItem() {
    override fun getLayoutId(): Int {
        return R.layout.listitem_select_local_album_category
    }
}
