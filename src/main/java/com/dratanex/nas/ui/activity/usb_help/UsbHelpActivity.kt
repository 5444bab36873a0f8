/*
 * Shows a fixed list of question-and-answer help entries about external storage in a vertical
 * list. initViews attaches an inline adapter and layout manager to the RecyclerView, then fills
 * the adapter from initData. The view model and createObserver add no logic, so the list never
 * changes after setup.
 */
package com.dratanex.nas.ui.activity.usb_help

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.dratanex.nas.R
import com.dratanex.nas.common.MyVmDbActivity
import com.dratanex.nas.databinding.ActivityUsbHelpBinding
import com.dratanex.nas.databinding.ItemUsbHlepBinding
import com.dratanex.nas.ui.activity.usb_help.entity.QuestionAnswerEntity
import com.dratanex.nas.utils.MyLinearLayoutManager

class UsbHelpActivity : MyVmDbActivity<UsbHelpViewModel, ActivityUsbHelpBinding>() {
    override fun getTitleBarId() = R.id.titleBar
    override fun layoutId() = R.layout.activity_usb_help

    override fun initViews(savedInstanceState: Bundle?) {
        mDatabind.recyclerView.apply {
            // Each row binds an entry's question and answer text into the item layout.
            adapter = object : BaseQuickAdapter<QuestionAnswerEntity, BaseDataBindingHolder<ItemUsbHlepBinding>>(R.layout.item_usb_hlep) {
                override fun convert(holder: BaseDataBindingHolder<ItemUsbHlepBinding>, item: QuestionAnswerEntity) {
                    // dataBinding is nullable, so the safe calls leave a row blank instead of
                    // crashing if no binding exists.
                    holder.dataBinding?.question?.text = item.question
                    holder.dataBinding?.answer?.text = item.answer
                }
            }
            layoutManager = MyLinearLayoutManager(this@UsbHelpActivity).apply {
                orientation = LinearLayoutManager.VERTICAL
            }
        }
        (mDatabind.recyclerView.adapter as BaseQuickAdapter<QuestionAnswerEntity, BaseDataBindingHolder<ItemUsbHlepBinding>>).setList(initData())
    }

    /**
     * Nothing to observe, since the data is built locally.
     */
    override fun createObserver() {

    }

    /**
     * Builds a new list on each call with five entries, shown in this order.
     */
    fun initData(): List<QuestionAnswerEntity> = arrayListOf<QuestionAnswerEntity>().apply {
        add(QuestionAnswerEntity("外部存储可接入哪些设备？", "外目前支持接入USB 2.0、USB 3.0、USB-C、外接硬盘、拓展坞、（带电）阵列设备。"))
        add(QuestionAnswerEntity("外部存储支持备份到Nas设备吗？", "开发中，敬请期待~"))
        add(QuestionAnswerEntity("外部存储文件支持Samba访问吗？", "开发中，敬请期待~"))
        add(QuestionAnswerEntity("外部存储接入设备后无法识别或查看？", "USB 2.0支持接入功耗0.5A的设备，USB 3.0/USB-C 支持接入功耗1.5A的设备。外接硬盘、（带电）阵列设备功耗较大，建议使用自带的电源适配器供电后再连接Nas设备。"))
        add(QuestionAnswerEntity("外部存储接入设备后如何设置查看和操作权限？", "管理员可直接查看并操作外设文件，非管理员用户需要管理员开放权限，设置路径【我的-用户管理-用户列表】，开启允许用户使用外部存储开关。"))

    }
}
