/*
 * Handles the result of the share-type screen launched by ImageDetailActivityObserver. Only result
 * code 999 with a "resultFromShare" extra leads to a call to the detail activity's view model,
 * which shares the file currently shown.
 */
package com.dratanex.nas.ui.activity.imagedetail

import android.content.Intent
import com.dratanex.base.BaseActivity
import com.dratanex.business_app.apprequest.ShareFilesRequest

class ImageDetailActivityActivityCallback(private val observer: ImageDetailActivityObserver<*>) :
    BaseActivity.ActivityCallback {
    override fun onActivityResult(resultCode: Int, data: Intent?) {
        // Other result codes, or a null Intent, are ignored.
        if (resultCode == 999 && data != null) {
            val resultFromShare = data.getSerializableExtra("resultFromShare")
            resultFromShare?.let {
                // The extra is cast to ShareFilesRequest. The third ChangeFileAction argument is
                // true only when share_status is 0, followed by the fixed flags false and true.
                observer.activity.viewModel.shareFile(
                    it as ShareFilesRequest,
                    observer.activity.currentHybridFileEntity,
                    ImageDetailActivity.ChangeFileAction(
                        observer.activity.currentHybridFileEntity.uuid,
                        observer.activity.currentHybridFileEntity.f_name,
                        it.share_status == 0,
                        false,
                        true
                    )
                )
            }
        }
    }

}
