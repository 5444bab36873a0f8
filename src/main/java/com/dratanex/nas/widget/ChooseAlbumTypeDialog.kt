/*
 * Shows a bottom sheet for picking a personal or shared album type. The constructor flag marks the
 * current type. Tapping either row dismisses the sheet and reports the choice as a Boolean through
 * callBack. The close icon dismisses without reporting anything.
 */
package com.dratanex.nas.widget

import android.app.Dialog
import android.os.Bundle
import androidx.core.view.isVisible
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dratanex.nas.R
import com.dratanex.nas.databinding.DialogChooseAlbumTypeBinding
import com.dratanex.nas.ext.clickThrottle

class ChooseAlbumTypeDialog(private var isPersonal: Boolean = true) : BottomSheetDialogFragment() {

    var callBack: ChooseTypeCallback? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);
        // A copy the system restores has lost its caller's type and callback: it closes.
        if (savedInstanceState != null) dismiss()
    }

    override fun setupDialog(dialog: Dialog, style: Int) {
        val binding = DialogChooseAlbumTypeBinding.inflate(layoutInflater)
        initView(binding)
        initClick(binding)
        dialog.setContentView(binding.root)
    }

    private fun initView(binding: DialogChooseAlbumTypeBinding) {
        // Exactly one of the two markers is visible. With the default true, only the personal
        // marker shows.
        binding.ivPersonal.isVisible = isPersonal
        binding.ivShare.isVisible = !isPersonal
    }

    private fun initClick(binding: DialogChooseAlbumTypeBinding) {

        binding.ivClose.clickThrottle {
            this@ChooseAlbumTypeDialog.dismiss()
        }

        binding.clPersonal.clickThrottle {
            this.dismiss()
            // Passes true for the personal row; the shared row below passes false.
            callBack?.choosePersonal(true)
        }

        binding.clShare.clickThrottle {
            this.dismiss()
            callBack?.choosePersonal(false)
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the reference keeps the fragment from holding the caller's listener once its
        // view is gone, so callers set callBack again for each new instance.
        callBack = null
    }

    interface ChooseTypeCallback {
        fun choosePersonal(personal: Boolean)
    }
}
