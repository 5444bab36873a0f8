/*
 * Adapter item for a footer row that supplies only its layout.
 */
package com.dratanex.nas.ui.activity.baidu.adapter

import com.dratanex.base.BaseAdapterItem
import com.dratanex.nas.R

class BaiDuFooterItem : BaseAdapterItem() {
    override fun getLayoutId(): Int  = R.layout.listitem_baidu_footer

}
