/*
 * Fills one file-list row from a HybridFileEntity: the name, the path with the external storage
 * root replaced by a localized label, the size, an icon chosen by file type, and a selection
 * marker. Images and GIFs load their own file through Glide as the icon, while other types load a
 * bundled drawable. Backup entries hide the marker and show a formatted modification time in place
 * of the path. Other entries show a marker that depends on isSelecting and selectEntity, which
 * convert reads only when a row is bound, so changes appear once rows are rebound.
 */
package com.dratanex.nas.ui.activity.backup.had_backup

import android.os.Environment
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

class HadBackupAdapter(layoutId: Int) : BaseQuickAdapter<HybridFileEntity, BaseDataBindingHolder<FileItemDbBinding>>(layoutId) {
    /**
     * Items checked while selecting; the check uses contains, so it relies on HybridFileEntity's
     * equals.
     */
    var selectEntity = ArrayList<HybridFileEntity>()
    /**
     * When false, every non-backup row shows the neutral marker whatever selectEntity holds.
     */
    var isSelecting = false
    override fun convert(holder: BaseDataBindingHolder<FileItemDbBinding>, item: HybridFileEntity) {
        val dataBinding = holder.dataBinding!!
        val binding = dataBinding as FileItemDbBinding
        binding.fileName.text = item.fileName
        // With a root of /storage/emulated/0, the path /storage/emulated/0/DCIM/a.jpg is shown as
        // the internal_storage string followed by /DCIM/a.jpg; backup rows overwrite this text
        // further down.
        binding.fileTime.text = item.f_name.replace(Environment.getExternalStorageDirectory().absolutePath, ContextUtils.getString(R.string.internal_storage))
        // Directories get an empty size text, which also clears any size left from a recycled row.
        binding.fileSize.text = if (item.isDirectory) "" else Formatter.formatFileSize(
            ContextUtils.getContext(),
            item.size
        )

        // File type codes as produced by FileUtils.getTypeOfFile
        when (item.fileType) {
            FileUtils.TYPE_IMAGE -> {
                // The image file itself is decoded as its own thumbnail.
                val url = item.f_name
                Glide.with(ContextUtils.getContext()).load(url).centerCrop().into(binding.fileIcon)
            }
            FileUtils.TYPE_VIDEO -> {
                Glide.with(ContextUtils.getContext()).load(R.mipmap.icon_file_video).centerCrop().into(binding.fileIcon)
            }
            FileUtils.TYPE_AUDIO -> {
                Glide.with(ContextUtils.getContext()).load(R.mipmap.icon_file_music).centerCrop().into(binding.fileIcon)
            }
            FileUtils.TYPE_ARCHIVE -> {
                Glide.with(ContextUtils.getContext()).load(R.mipmap.icon_file_compress).centerCrop().into(binding.fileIcon)
            }
            FileUtils.TYPE_APK -> {
                // The error fallback is the same APK icon, so a failed load still shows it.
                Glide.with(ContextUtils.getContext()).load(R.mipmap.icon_file_apk).centerCrop().error(R.mipmap.icon_file_apk).into(binding.fileIcon)
            }
            FileUtils.TYPE_PDF -> {
                Glide.with(ContextUtils.getContext()).load(R.mipmap.icon_pdf).centerCrop().into(binding.fileIcon)
            }
            FileUtils.TYPE_PPT -> {
                Glide.with(ContextUtils.getContext()).load(R.mipmap.icon_ppt).centerCrop().into(binding.fileIcon)
            }
            FileUtils.TYPE_XLS -> {
                Glide.with(ContextUtils.getContext()).load(R.mipmap.icon_xls).centerCrop().into(binding.fileIcon)
            }
            FileUtils.TYPE_DOC -> {
                Glide.with(ContextUtils.getContext()).load(R.mipmap.icon_doc).centerCrop().into(binding.fileIcon)
            }
            FileUtils.TYPE_TEXT -> {
                Glide.with(ContextUtils.getContext()).load(R.mipmap.icon_file_text).centerCrop().into(binding.fileIcon)
            }
            FileUtils.TYPE_GIF -> {
                // GIFs also load from their own path.
                Glide.with(ContextUtils.getContext()).load(item.f_name).centerCrop().into(binding.fileIcon)
            }
            FileUtils.TYPE_BT -> {
                Glide.with(ContextUtils.getContext()).load(R.mipmap.icon_file_bt).centerCrop().into(binding.fileIcon)
            }
            FileUtils.TYPE_DIR -> {
                Glide.with(ContextUtils.getContext()).load(R.mipmap.folder).centerCrop().into(binding.fileIcon)
            }
            else -> {
                Glide.with(ContextUtils.getContext()).load(R.mipmap.icon_file_unknown).centerCrop().into(binding.fileIcon)
            }
        }
        // Backup entries have no selection marker, and the time replaces the path set above.
        if (item.isBackup()) {
            binding.selectTag.makeGone()

            binding.fileTime.text = DateFormatUtil.formatDateLocalMin(item.m_time)
        } else {
            binding.selectTag.makeVisible()
            // There are three marker states: selected and unselected in selection mode, and the
            // neutral icon otherwise.
            if (isSelecting) {
                if (selectEntity.contains(item)) {
                    binding.selectTag.setImageResource(R.mipmap.file_selected)
                } else {
                    binding.selectTag.setImageResource(R.mipmap.file_unselet)
                }
            } else {
                binding.selectTag.setImageResource(R.mipmap.item_select_normal)
            }
        }
    }


}
