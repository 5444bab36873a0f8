/*
 * Routes the photo dialog's choices: the camera option launches the take-photo contract directly,
 * while the gallery option first caps multi-select at the free slots, four minus the pictures
 * already attached.
 */
package com.dratanex.nas.ui.activity.suggest

import com.dratanex.dialog.TakePhotoDialog

class TakePhotoSelectCallback(private val owner: AddPictureClick) :  TakePhotoDialog.SelectCallback {
    override fun takeCamera() {
        owner.activity.myTakePhotoLauncher.launch(true)
    }

    override fun takePhoto() {
        owner.activity.initImagePicker(4 - owner.activity.suggestAdapter.itemCount)
        owner.activity.myActivityLauncher.launch(true)
    }
}
