/*
 * Wraps one album bean with its list index, which the adapter uses to choose left or right column
 * margins.
 */
package com.dratanex.nas.ui.activity.main.fragment.album

import com.dratanex.base.BaseAdapterItem
import com.dratanex.business_app.appmodel.AlbumItemBean
import com.dratanex.nas.R

class AlbumItem(val item: AlbumItemBean, val position: Int) : BaseAdapterItem() {

    override fun getLayoutId(): Int {
        return R.layout.listitem_album
    }

}
