/*
 * Adapter row wrapping one HybridFileEntity, drawn with the select-file layout.
 */
package com.dratanex.nas.ui.base.adapter

import com.dratanex.base.BaseAdapterItem
import com.dratanex.nas.R
import com.dratanex.nas.fun_imageviewer.bean.HybridFileEntity

class SelectFileItem(val data: HybridFileEntity) : BaseAdapterItem() {
    override fun getLayoutId(): Int {
        return R.layout.listitem_select_file
    }
}
