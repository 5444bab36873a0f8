/*
 * Shows a fixed help screen: a vertical list of five numbered question-and-answer steps for
 * reaching the router's admin page and finding the NAS's IP address. initViews builds an inline
 * adapter that binds each QuestionAnswerEntity into the item layout. It fills the adapter from
 * initData and attaches it to the RecyclerView with a vertical layout manager. No code here reads
 * the view model, and createObserver is empty because nothing is observed.
 */
package com.dratanex.nas.ui.activity.iplogin

import android.os.Bundle
import android.view.View
import android.graphics.Typeface

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.dratanex.nas.R
import com.dratanex.nas.common.MyVmDbActivity
import com.dratanex.nas.databinding.ActivityIpLoginHelpBinding
import com.dratanex.nas.databinding.ItemUsbHlepBinding
import com.dratanex.nas.ui.activity.usb_help.UsbHelpViewModel
import com.dratanex.nas.ui.activity.usb_help.entity.QuestionAnswerEntity
import com.dratanex.nas.utils.MyLinearLayoutManager

class IpLoginHelpActivity : MyVmDbActivity<UsbHelpViewModel, ActivityIpLoginHelpBinding>() {

    override fun getTitleBarId(): Int{
        return R.id.titleBar
    }

    override fun layoutId(): Int {
        return R.layout.activity_ip_login_help
    }
    override fun initViews(savedInstanceState: Bundle?) {
        mDatabind.apply {
            // convert sets the question to bold and hides the line view on every bind. Holders are
            // recycled, so setting these each time keeps every row looking the same.
            val adapter = object : BaseQuickAdapter<QuestionAnswerEntity, BaseDataBindingHolder<ItemUsbHlepBinding>>(
                R.layout.item_usb_hlep) {
                override fun convert(holder: BaseDataBindingHolder<ItemUsbHlepBinding>, item: QuestionAnswerEntity) {
                    holder.dataBinding?.question?.text = item.question
                    holder.dataBinding?.question?.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                    holder.dataBinding?.answer?.text = item.answer
                    holder.dataBinding?.line?.visibility = View.GONE
                }
            }
            val layoutManager = MyLinearLayoutManager(this@IpLoginHelpActivity)
            layoutManager.orientation = RecyclerView.VERTICAL
            // The list is set before the adapter is attached, so the first layout already has all
            // five rows.
            adapter.setList(initData())
            recyclerView.adapter = adapter
            recyclerView.layoutManager = layoutManager
        }
    }

    /**
     * Builds a new list on each call. Entries appear in list order, and each question text carries
     * its own step number, so reordering them also needs the numbers changed.
     */
    fun initData(): List<QuestionAnswerEntity> {
        return arrayListOf(
            QuestionAnswerEntity(
                "1、确认路由器信息",
                "在路由器的底部标贴上查看路由器出厂的无线信号名称以及管理地址。"
            ),
            QuestionAnswerEntity(
                "2、Nas连接路由器",
                "使用网线将Nas与路由器的任意一个LAN口连接起来。"
            ),
            QuestionAnswerEntity(
                "3、浏览器输入路由器管理地址",
                "连接完成后，打开任意浏览器，在地址栏输入标贴上查看到的管理地址。"
            ),
            QuestionAnswerEntity(
                "4、输入路由器管理密码",
                "在弹出的页面提示输入管理员密码，如果没有设置过，请按提示设置。"
            ),
            QuestionAnswerEntity(
                "5、登录成功",
                "在路由器管理界面的【DHCP】服务中找到绿联云设备的IP地址。"
            )
        )
    }

    override fun createObserver() {
    }

}
