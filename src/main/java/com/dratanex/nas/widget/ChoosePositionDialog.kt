/*
 * Shows a bottom sheet listing up to two storage devices from the list passed to the constructor.
 * The row whose first partition's uuid equals selectedUUID is highlighted. Tapping a row reports
 * that partition's uuid through callback. setupDialog inflates the binding, fills the rows with
 * initView and wires the taps with initClick. Entries after the second are never shown, and
 * callback is cleared when the view is destroyed.
 */
package com.dratanex.nas.widget

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dratanex.business_app.appmodel.StorageInfoBean
import com.dratanex.nas.R
import com.dratanex.nas.databinding.DialogChoosePositionBinding
import com.dratanex.nas.ext.clickThrottle
import com.dratanex.nas.utils.Formatter
import kotlin.math.roundToInt

//选择相册存放位置
class ChoosePositionDialog(
    private val selectedUUID: String? = null,
    private val storageList: List<StorageInfoBean> = emptyList()
) :
    BottomSheetDialogFragment() {

    /**
     * Receives the uuid of the first partition of the tapped device's entry.
     */
    interface SelectCallback {
        fun selectDisk(uuid: String)
    }

    /**
     * The caller sets this before showing the sheet. While it is null, tapping a row only closes
     * the sheet.
     */
    var callback: SelectCallback? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
        // A copy the system restores has lost its caller's list and callback: it closes.
        if (savedInstanceState != null) dismiss()
    }

    /**
     * Rows are filled and wired before the binding root becomes the dialog's content.
     */
    override fun setupDialog(dialog: Dialog, style: Int) {
        val itemBinding = DialogChoosePositionBinding.inflate(layoutInflater).apply {
            initView(this)
            initClick(this)
        }
        dialog.setContentView(itemBinding.root)
    }


    private fun initView(binding: DialogChoosePositionBinding) {
        with(binding) {
            // With an empty list, only the no-data panel is visible, and the title is hidden too.
            if (storageList.isEmpty()) {
                //无数据
                tvTitle.visibility = View.GONE
                clNoData.visibility = View.VISIBLE
                clDiskFirst.visibility = View.GONE
                clDiskSec.visibility = View.GONE
            } else {
                clNoData.visibility = View.GONE
                // One entry fills only the first row. Two or more entries fill both rows from
                // indices 0 and 1.
                if (storageList.size == 1) {
                    clDiskFirst.visibility = View.VISIBLE
                    clDiskSec.visibility = View.GONE
                    updateData(
                        storageList[0],
                        tvNameFirst,
                        tvStorageFirst,
                        pbStorageFirst,
                        ivCheckedFirst,
                        clDiskFirst
                    )
                } else {
                    clDiskFirst.visibility = View.VISIBLE
                    clDiskSec.visibility = View.VISIBLE
                    updateData(
                        storageList[0],
                        tvNameFirst,
                        tvStorageFirst,
                        pbStorageFirst,
                        ivCheckedFirst,
                        clDiskFirst
                    )
                    updateData(
                        storageList[1],
                        tvNameSec,
                        tvStorageSec,
                        pbStorageSec,
                        ivCheckedSec,
                        clDiskSec
                    )

                }
            }
        }
    }

    private fun updateData(
        storageInfoBean: StorageInfoBean,
        tvName: TextView,
        tvStorage: TextView,
        pbStorage: ProgressBar,
        ivCheck: ImageView,
        clItem: ConstraintLayout
    ) {
        // Only partitions[0] is compared, so every entry is assumed to have at least one
        // partition. A null selectedUUID leaves every row unmarked.
        val selected = selectedUUID != null && storageInfoBean.partitions[0].uuid == selectedUUID
        clItem.setBackgroundResource(if (selected) R.drawable.album_device_selected else R.mipmap.ic_album_device_not_selected)
        ivCheck.visibility = if (selected) View.VISIBLE else View.GONE
        tvName.text = storageInfoBean.name
        if (storageInfoBean.size > 0) {
            // Used space as a rounded percentage. For example, 3 of 200 gives 1.5, which rounds to
            // 2. Results of 0 or 1 are raised to 1, so 2 of 1000 (0.2) still shows 1 and a device
            // with any size never shows an empty bar.
            var i = (storageInfoBean.used.toFloat() / storageInfoBean.size * 100).roundToInt()
            if (i <= 1) {
                //小于1.5的默认显示1
                i = 1
            }
            //最低就是1
            pbStorage.visibility = View.VISIBLE
            // With max at 100, progress reads directly as a percentage.
            pbStorage.max = 100
            pbStorage.progress = i
            tvStorage.text =
                "${Formatter.formatShortFileSize(context, storageInfoBean.used)}/${
                    Formatter.formatShortFileSize(
                        context,
                        storageInfoBean.size
                    )
                }"
        } else { //总容量为0
            // When size is zero or less, the division is skipped and both the bar and the size
            // text are hidden.
            tvStorage.text = null
            pbStorage.visibility = View.GONE
        }
    }

    private fun initClick(binding: DialogChoosePositionBinding) {
        binding.ivClose.clickThrottle {
            //主动点关闭
            dismiss()
        }
        binding.clDiskFirst.clickThrottle {
            dismiss()
            // The row is dismissed first, then the caller is told which uuid was chosen.
            callback?.selectDisk(storageList[0].partitions[0].uuid)
        }
        binding.clDiskSec.clickThrottle {
            dismiss()
            // This row is visible only when the list has at least two entries, so index 1 exists
            // whenever it can be tapped.
            callback?.selectDisk(storageList[1].partitions[0].uuid)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the caller's listener so the fragment stops holding it once its view is gone.
        callback = null
    }

}
