/*
 * Binds each HybridFileEntity to a FileItemDbBinding row, filling in the name, the modification
 * time, a size for non-directories and a Glide icon picked by fileType. The select tag depends on
 * three inputs: isBackup on the item, and the adapter's own isSelecting and selectEntity. convert
 * reads those two public fields every time a row is bound, so a change to them appears only on
 * rows that are bound again.
 */
package com.dratanex.nas.ui.activity.backup.select_path

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.dratanex.base.utils.ContextUtils
import com.dratanex.nas.R
import com.dratanex.nas.databinding.FileItemDbBinding
import com.dratanex.nas.fun_imageviewer.bean.HybridFileEntity
import com.dratanex.nas.utils.DateFormatUtil
import com.dratanex.nas.utils.FileUtils
import com.dratanex.nas.utils.Formatter
import com.dratanex.nas.utils.makeGone
import com.dratanex.nas.utils.makeVisible

class FileManagerAdapter(layoutId: Int) :
    BaseQuickAdapter<HybridFileEntity, BaseDataBindingHolder<FileItemDbBinding>>(
        layoutId
    ) {

    /**
     * While false, every non-backup row shows the normal tag, even if it is in selectEntity.
     */
    var isSelecting = false

    /**
     * Checked with contains, so the equals of HybridFileEntity decides whether a row shows as
     * selected.
     */
    var selectEntity = ArrayList<HybridFileEntity>()

    override fun convert(
        holder: BaseDataBindingHolder<FileItemDbBinding>,
        item: HybridFileEntity
    ) {
        // The !! throws if the holder has no data binding, which happens when layoutId is not a
        // data-binding layout.
        holder.dataBinding!!.apply {
            fileName.text = item.fileName
            fileTime.text = DateFormatUtil.formatDateLocalMin(item.m_time)
            // Directories show a blank size. Other entries are formatted through Formatter using
            // the application context.
            fileSize.text =
                if (item.isDirectory) "" else Formatter.formatFileSize(
                    ContextUtils.context,
                    item.size
                )

            // Icon chosen by the file type code from FileUtils.getTypeOfFile
            when (item.fileType) {
                FileUtils.TYPE_DIR -> Glide.with(ContextUtils.context).load(R.mipmap.folder).centerCrop().into(fileIcon)
                // Images and GIFs load the file at f_name as their own thumbnail; every other type
                // loads a fixed mipmap resource.
                FileUtils.TYPE_IMAGE -> Glide.with(ContextUtils.context).load(item.f_name).centerCrop().into(fileIcon)
                FileUtils.TYPE_GIF -> Glide.with(ContextUtils.context).load(item.f_name).centerCrop().into(fileIcon)
                FileUtils.TYPE_VIDEO -> Glide.with(ContextUtils.context)
                    .load(R.mipmap.icon_file_video).centerCrop().into(fileIcon)
                FileUtils.TYPE_AUDIO -> Glide.with(ContextUtils.context)
                    .load(R.mipmap.icon_file_music).centerCrop().into(fileIcon)
                FileUtils.TYPE_TEXT -> Glide.with(ContextUtils.context)
                    .load(R.mipmap.icon_file_text).centerCrop().into(fileIcon)
                FileUtils.TYPE_PDF -> Glide.with(ContextUtils.context)
                    .load(R.mipmap.icon_pdf).centerCrop().into(fileIcon)
                FileUtils.TYPE_ARCHIVE -> Glide.with(ContextUtils.context)
                    .load(R.mipmap.icon_file_compress).centerCrop().into(fileIcon)
                // The only branch with an error fallback, which is the same APK icon that was
                // requested.
                FileUtils.TYPE_APK -> Glide.with(ContextUtils.context)
                    .load(R.mipmap.icon_file_apk).centerCrop()
                    .error(R.mipmap.icon_file_apk)
                    .into(fileIcon)
                FileUtils.TYPE_BT -> Glide.with(ContextUtils.context)
                    .load(R.mipmap.icon_file_bt).centerCrop().into(fileIcon)
                FileUtils.TYPE_PPT -> Glide.with(ContextUtils.context)
                    .load(R.mipmap.icon_ppt).centerCrop().into(fileIcon)
                FileUtils.TYPE_XLS -> Glide.with(ContextUtils.context)
                    .load(R.mipmap.icon_xls).centerCrop().into(fileIcon)
                FileUtils.TYPE_DOC -> Glide.with(ContextUtils.context)
                    .load(R.mipmap.icon_doc).centerCrop().into(fileIcon)
                else -> Glide.with(ContextUtils.context).load(R.mipmap.icon_file_unknown)
                    .centerCrop().into(fileIcon)
            }
            // Backed-up rows hide the tag completely, so they never show a selected state, even if
            // they are in selectEntity.
            if (item.isBackup) {
                selectTag.makeGone()
            } else {
                selectTag.makeVisible()

                // A non-backup row therefore has three tag images: selected, unselected while in
                // selection mode, or normal outside it.
                if (isSelecting) {
                    if (selectEntity.contains(item)) {
                        selectTag.setImageResource(R.mipmap.file_selected)
                    } else {
                        selectTag.setImageResource(R.mipmap.file_unselet)
                    }
                } else {
                    selectTag.setImageResource(R.mipmap.item_select_normal)
                }
            }


        }
    }
}
