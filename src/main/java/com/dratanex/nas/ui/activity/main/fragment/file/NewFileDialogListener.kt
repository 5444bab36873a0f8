package com.dratanex.nas.ui.activity.main.fragment.file

import android.app.Dialog

import com.dratanex.dialog.MessageDialog

// Neither button does anything beyond closing the dialog
class NewFileDialogListener : MessageDialog.OnListener {
    override fun onLeft(dialog: Dialog) {
    }

    override fun onRight(dialog: Dialog) {
    }


}
