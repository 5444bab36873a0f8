/*
 * Wraps one HybridFileEntity as an adapter item, together with its index and an isBottomData flag,
 * and reports listitem_select_local_album as its layout id.
 */
package com.dratanex.nas.ui.activity.main.fragment.local.adapter

import com.dratanex.base.BaseAdapterItem
import com.dratanex.nas.R
import com.dratanex.nas.fun_imageviewer.bean.HybridFileEntity

class SelectLocalAlbumItem(val index:Int,val data: HybridFileEntity,val isBottomData:Boolean):BaseAdapterItem() {
    override fun getLayoutId(): Int {
        return R.layout.listitem_select_local_album
    }
}
