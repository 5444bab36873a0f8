/*
 * Renders each disk as a list row, showing a status message for disks that are unrecognised,
 * initialising or being checked, and a usage bar with size text for all others. A global
 * formatting mode replaces every row's status with the initialising label. Only disks with a
 * positive size get a select toggle and a row click. Selection lives in selectList and is matched
 * by the uuid of the first partition. Each toggle rebinds every row and hands the whole list to
 * checkClick.
 */
package com.dratanex.nas.ui.activity.duplicate_removal.adapter

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.ImageView

import com.dratanex.base.BaseListAdapter
import com.dratanex.business_app.appmodel.StorageInfoBean
import com.dratanex.nas.R
import com.dratanex.nas.databinding.ListitemChooseDiskPathBinding
import com.dratanex.nas.ext.clickThrottle
import com.dratanex.nas.ui.activity.baidu.adapter.BaseDiffCallback
import com.dratanex.nas.utils.Formatter
import com.dratanex.nas.utils.UIUtils

import kotlin.math.roundToInt

/**
 * Both comparisons given to BaseDiffCallback use equals on StorageInfoBean.
 */
class RemovalDiskAdapter(
    val context: Context,
    val itemClick: (StorageInfoBean) -> Unit,
    val checkClick: (List<StorageInfoBean>) -> Unit) :
    BaseListAdapter<StorageInfoBean, ListitemChooseDiskPathBinding>(
        BaseDiffCallback(
            { old, new -> old == new },
            { old, new -> old == new }
        )
    ) {

    // Membership is decided by partitions[0].uuid, not by object identity, so every bean here must
    // have at least one partition. checkClick receives this same instance.
    var selectList: MutableList<StorageInfoBean> = mutableListOf()
    // When true, every row shows the initialising text and hides the size, the bar and the button,
    // whatever its own status.
    var formattingMode = false

    override fun getLayoutId() = R.layout.listitem_choose_disk_path

    override fun bindItem(
        binding: ListitemChooseDiskPathBinding,
        model: StorageInfoBean,
        position: Int
    ) {
        binding.apply {
            // Rows are recycled, so the toggle, the row click and the grey text colour are reset
            // first. Without this, a reused row could keep a previous disk's checkbox, click
            // handler or red error colour.
            ivSelect.visibility = View.GONE
            clBase.setOnClickListener(null)
            tvDiskError.setTextColor(Color.parseColor("#FFBFC2CC"))
            if (formattingMode){
                tvDiskError.visibility = View.VISIBLE
                tvDiskError.text = "初始化中"
                tvSpaceSize.visibility = View.GONE
                progressBar.visibility = View.GONE
                btnDiskFormat.visibility = View.GONE
            }else{
                when (model.status) {
                    //1:无法识别硬盘格式 4:正在初始化 5:正在检测
                    1 -> {
                        tvSpaceSize.visibility = View.GONE
                        progressBar.visibility = View.GONE
                        tvDiskError.visibility = View.VISIBLE
                        tvDiskError.text = "设备无法识别硬盘格式"
                        tvDiskError.setTextColor(Color.parseColor("#FFFF4040"))
                        btnDiskFormat.visibility = View.VISIBLE
                        btnDiskFormat.text = "初始化"
                    }
                    4 -> {
                        tvDiskError.visibility = View.VISIBLE
                        tvDiskError.text = "初始化中"
                        tvSpaceSize.visibility = View.GONE
                        progressBar.visibility = View.GONE
                        btnDiskFormat.visibility = View.GONE
                    }
                    5 -> {
                        tvDiskError.visibility = View.VISIBLE
                        tvDiskError.text = "正在检测"
                        tvSpaceSize.visibility = View.GONE
                        progressBar.visibility = View.GONE
                        btnDiskFormat.visibility = View.GONE
                    }
                    else -> {
                        tvDiskError.visibility = View.GONE
                        btnDiskFormat.visibility = View.GONE
                        tvSpaceSize.visibility = View.VISIBLE
                        progressBar.visibility = View.GONE
                        // A zero or negative size leaves the bar and toggle hidden and adds no row
                        // click, and it also avoids dividing by zero.
                        if (model.size > 0) {
                            // For example, 850 used of 1000 gives 85, which is orange. 3 used of
                            // 1000 gives 0.3, which rounds to 0 and is raised to 1 so the bar
                            // shows a sliver.
                            var percent = (model.used.toFloat() / model.size.toFloat() * 100).roundToInt()
                            if (percent < 1) {
                                percent = 1
                            }
                            // Below 80 is blue, 80 to 89 is orange, and 90 or more is red,
                            // including values above 100 when used exceeds size.
                            if (percent < 80) {
                                progressBar.progressDrawable =
                                    UIUtils.getDrawable(R.drawable.seek_bar_progress) //蓝色
                            } else if (80 <= percent && percent <= 89) {
                                progressBar.progressDrawable =
                                    UIUtils.getDrawable(R.drawable.seek_bar_progress_orange2) //橙色
                            } else if (percent >= 90 ) {
                                progressBar.progressDrawable =
                                    UIUtils.getDrawable(R.drawable.seek_bar_progress_red2) //红色
                            }

                            progressBar.visibility = View.VISIBLE
                            progressBar.max = 100
                            progressBar.progress = percent

                            tvSpaceSize.text = Formatter.formatShortFileSize(context, model.used) + "/" + Formatter.formatShortFileSize(context, model.size)

                            // This is the only branch that shows the select toggle and wires the
                            // toggle and row taps.
                            ivSelect.visibility = View.VISIBLE
                            updateSelectView(ivSelect, model)
                            ivSelect.clickThrottle {
                                changeShowItem(ivSelect, model)
                            }
                            clBase.clickThrottle {
                                itemClick(model)
                            }
                        } else {
                            tvSpaceSize.text = null
                        }
                    }
                }
            }


            tvDiskName.text = model.name
            ivDiskIcon.setImageResource(
                when (model.type) {
                    // Types 6, 5 and 2 share the external-disk icon, 7 uses the USB icon, and any
                    // other type falls back to the internal-disk icon.
                    6, 5, 2 -> R.mipmap.newhome_external_disk//external disk
                    7 -> R.mipmap.newhome_usb//usb
                    else -> R.mipmap.newhome_internal_disk
                }
            )
        }
    }

    private fun updateSelectView(ivSelect: ImageView, model: StorageInfoBean) {
        // The checkmark state is recomputed from selectList on every bind, so it follows the list
        // rather than the view's previous image.
        val checked = selectList.any { it.partitions[0].uuid  == model.partitions[0].uuid }
        if (!checked) {
            ivSelect.setImageResource(R.mipmap.file_unselet)
        } else {
            ivSelect.setImageResource(R.mipmap.file_selected)
        }
    }

    // Toggles the disk in or out of selectList by first-partition uuid, so all entries with that
    // uuid are removed together.
    fun changeShowItem(ivSelect: ImageView, model: StorageInfoBean) {
        val selected = selectList.any { it.partitions[0].uuid  == model.partitions[0].uuid }

        if (selected) {
            selectList.removeIf { it.partitions[0].uuid  == model.partitions[0].uuid }

            ivSelect.setImageResource(R.mipmap.file_unselet)
        } else {
            selectList.add(model)

            ivSelect.setImageResource(R.mipmap.file_selected)
        }
        // This rebinds every row, so each visible toggle is redrawn from the updated selectList.
        notifyDataSetChanged()
        // The callback receives the live mutable list, not a snapshot.
        this@RemovalDiskAdapter.checkClick(selectList)
    }

    fun setFormattingMode(formatting: Int){
        // Only the value 1 turns the mode on. This call does not refresh rows, so the caller must
        // trigger a rebind.
        this@RemovalDiskAdapter.formattingMode = formatting == 1
    }

}
