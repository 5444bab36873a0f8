/*
 * Shows a bottom sheet listing one or two storage disks by name. The disk whose first partition
 * uuid equals selectedUUID gets a tick. Tapping a name dismisses the sheet and sends that disk's
 * first-partition uuid to callback. The caller supplies the list and selection through the
 * constructor and sets callback before showing.
 */
package com.dratanex.nas.widget

import android.app.Dialog
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dratanex.business_app.appmodel.StorageInfoBean
import com.dratanex.nas.R
import com.dratanex.nas.databinding.DialogChooseDiskBinding
import com.dratanex.nas.ext.clickThrottle

class ChooseDiskDialog(private val selectedUUID: String? = null, private val storageList: List<StorageInfoBean> = emptyList()) : BottomSheetDialogFragment() {

    var callback: SelectCallback? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);
        // A copy the system restores has lost its caller's list and callback: it closes.
        if (savedInstanceState != null) dismiss()
    }

    override fun setupDialog(dialog: Dialog, style: Int) {
        val binding = DialogChooseDiskBinding.inflate(layoutInflater)
        initView(binding)
        initClick(binding)
        dialog.setContentView(binding.root)
    }

    /**
     * Needs at least one entry in storageList, and any entries past the second are never shown.
     * All rows and ticks start hidden so that, with a single disk, the second row stays invisible.
     */
    private fun initView(binding: DialogChooseDiskBinding) {
        binding.tvNameFirst.isVisible = false
        binding.ivCheckedFirst.isVisible = false
        binding.tvNameSecond.isVisible = false
        binding.ivCheckedSecond.isVisible = false
        if (storageList.size == 1) {
            binding.tvNameFirst.isVisible = true
            val bean = storageList[0]
            updateData(bean, binding.tvNameFirst, binding.ivCheckedFirst)
        } else {
            binding.tvNameFirst.isVisible = true
            binding.tvNameSecond.isVisible = true
            val bean = storageList[0]
            updateData(bean, binding.tvNameFirst, binding.ivCheckedFirst)
            val bean2 = storageList[1]
            updateData(bean2, binding.tvNameSecond, binding.ivCheckedSecond)
        }

    }

    /**
     * The tick stays hidden when selectedUUID is null. Otherwise only the first partition is
     * compared: with selectedUUID "a" and partitions[0].uuid "a", the tick shows; with "b", it is
     * hidden.
     */
    private fun updateData(storageInfoBean: StorageInfoBean, tvName: TextView, ivCheck: ImageView) {
        var isChecked = false
        if (selectedUUID != null) {
            isChecked = selectedUUID == storageInfoBean.partitions[0].uuid
        }
        ivCheck.isVisible = isChecked
        tvName.text = storageInfoBean.name
    }

    private fun initClick(binding: DialogChooseDiskBinding) {

        binding.ivClose.clickThrottle {
            this@ChooseDiskDialog.dismiss()
        }

        binding.tvNameFirst.clickThrottle {
            this.dismiss()
            // Indexes match the rows filled in initView, so row one always reports storageList[0]
            // and row two storageList[1].
            callback?.selectDisk(storageList[0].partitions[0].uuid)
        }

        binding.tvNameSecond.clickThrottle {
            this.dismiss()
            callback?.selectDisk(storageList[1].partitions[0].uuid)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared with the view, so a later tap cannot reach a listener that belonged to a
        // destroyed screen.
        callback = null
    }

    interface SelectCallback {
        fun selectDisk(uuid: String)
    }
}
