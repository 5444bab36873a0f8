/*
 * Callbacks for the upload and delete actions on a local album selection.
 */
package com.dratanex.nas.ui.activity.search.util

interface SelectLocalAlbumAction {
    fun clickUpload()
    fun clickDel()
}
