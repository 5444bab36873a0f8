package com.dratanex.nas.ui.activity.suggest

import android.view.View
import com.dratanex.dialog.TakePhotoDialog
import com.dratanex.nas.utils.KeyBoardUtils

/**
 * Tap on the add tile of the feedback form: offers the camera or the gallery, answered by
 * TakePhotoSelectCallback.
 */
class AddPictureClick(val activity: SuggestionActivity) : (View) -> Unit {
    override fun invoke(view: View) {
        KeyBoardUtils.closeKeyboard(activity)
        TakePhotoDialog(TakePhotoSelectCallback(this)).show(activity.supportFragmentManager, "take_photo")
    }
}
