/*
 * Holds one album section header for the list: personal or shared, how many albums it has, and
 * those albums, shown with the category row layout.
 */
package com.dratanex.nas.ui.activity.main.fragment.album

import com.dratanex.base.BaseAdapterItem
import com.dratanex.business_app.appmodel.AlbumItemBean
import com.dratanex.nas.R

/**
 * 相册分类Item
 */
class AlbumCategoryItem(val isPersonal: Boolean, val count: Int, val dataList: MutableList<AlbumItemBean>) : BaseAdapterItem() {

    override fun getLayoutId(): Int {
        return R.layout.listitem_album_category
    }

}
