/*
 * Wraps one upload task bean as a list row, inflated with the uploading-item layout.
 */
package com.dratanex.nas.ui.activity.baidu.adapter

import com.dratanex.base.BaseAdapterItem
import com.dratanex.business_app.appmodel.res.BaiDuFileInfoBean
import com.dratanex.nas.R

class DiskUploadingItem(val data: BaiDuFileInfoBean) : BaseAdapterItem() {

    override fun getLayoutId(): Int = R.layout.list_item_disk_uploading
}
