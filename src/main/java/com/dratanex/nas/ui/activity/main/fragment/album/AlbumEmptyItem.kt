/*
 * A stateless list entry that makes the album adapter show the empty-state row with its create
 * buttons.
 */
package com.dratanex.nas.ui.activity.main.fragment.album

import com.dratanex.base.BaseAdapterItem
import com.dratanex.nas.R

/**
 * 相册空的Item
 */
class AlbumEmptyItem : BaseAdapterItem() {

    override fun getLayoutId(): Int {
        return R.layout.listitem_album_empty
    }

}
