/*
 * Wraps one AlbumItemBean as a list entry drawn with SearchAlbumAdapter's row layout.
 */
package com.dratanex.nas.ui.activity.search.adapter

import com.dratanex.base.BaseAdapterItem
import com.dratanex.business_app.appmodel.AlbumItemBean
import com.dratanex.nas.R

class SearchAlbumItem(val itemBean: AlbumItemBean) :BaseAdapterItem(){
    override fun getLayoutId(): Int {
        return R.layout.listitem_search_common_item
    }
}
