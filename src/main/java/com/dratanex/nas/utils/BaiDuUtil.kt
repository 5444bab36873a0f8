/*
 * Helpers for the BaiDu disk and NAS file screens, kept in a stateless object. They turn several
 * kinds of listing data (FileListResponseBean, collection and share responses, or a local
 * java.io.File directory) into HybridFileEntity lists for the UI, and build breadcrumb rows of
 * clickable TextViews from a current path and a start path. They also pick icons or thumbnails for
 * BaiDu file entries and route BaiDuApiException codes to caller callbacks or toast messages. The
 * private error-code constants and getBaiDuErrorStrByCode must stay in step, because
 * dealWithBaiDuThrowable and showFileNotExistHint rely on both.
 */
package com.dratanex.nas.utils

import android.app.Dialog
import android.content.Context
import android.os.Environment
import android.text.TextUtils
import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.Glide
import com.hjq.toast.ToastUtils
import com.dratanex.business_app.appmodel.FavFileInfoBean
import com.dratanex.business_app.appmodel.FileInfoBean
import com.dratanex.business_app.appmodel.FileListResponseBean
import com.dratanex.business_app.appmodel.GetUserCollectionFileResponseBean
import com.dratanex.business_app.appmodel.GetUserShareFileResponseBean
import com.dratanex.business_app.appmodel.ShareFileInfoBean
import com.dratanex.business_app.appmodel.req.PostBaiDuUser
import com.dratanex.business_app.appmodel.req.PostBaiDuUserInfo
import com.dratanex.business_app.appmodel.res.BaiDuReturnFileInfo
import com.dratanex.business_app.appmodel.res.BaiDuReturnUserInfo
import com.dratanex.business_app.appmodel.res.BaiDuUser
import com.dratanex.common.exception.BaiDuApiException
import com.dratanex.dialog.MessageDialog
import com.dratanex.nas.R
import com.dratanex.nas.fun_imageviewer.bean.HybridFileEntity
import com.dratanex.nas.ui.activity.baidu.LoginBaiDuActivity
import com.dratanex.nas.ui.activity.file_manager.StartFlag
import java.io.File
import java.util.Collections

object BaiDuUtil {

    /**
     * Loads either a remote thumbnail or a local icon resource into iv. The icon comes from the
     * private TYPE_ category codes. Documents, "other" and any unknown category fall back to
     * FileUtils.getFileImage, which is given the server file name and whether
     * isDir(fileInfo.isDir) is true.
     */
    fun setBaiDuIcon(iv: ImageView, fileInfo: BaiDuReturnFileInfo) {
        val iconRes = when (fileInfo.category) {
            TYPE_VIDEO -> R.mipmap.icon_file_video
            TYPE_AUDIO -> R.mipmap.icon_file_music
            TYPE_IMAGE -> R.mipmap.icon_file_image
            TYPE_DOC -> FileUtils.getFileImage(fileInfo.serverFileName, isDir(fileInfo.isDir))
            TYPE_APK -> R.mipmap.icon_file_apk
            TYPE_OTHER -> FileUtils.getFileImage(fileInfo.serverFileName, isDir(fileInfo.isDir))
            TYPE_BT -> R.mipmap.icon_file_bt
            else -> FileUtils.getFileImage(fileInfo.serverFileName, isDir(fileInfo.isDir))
        }
        // A thumbnail is used only for the video, audio and image categories, and only when
        // thumbs?.url1 is non-null. Every other case yields null, so the icon resource is loaded
        // instead.
        val thumbUrl = if ((fileInfo.category == TYPE_VIDEO || fileInfo.category == TYPE_AUDIO
                        || fileInfo.category == TYPE_IMAGE)
        ) fileInfo.thumbs?.url1.takeIf {
            fileInfo.thumbs?.url1 != null
        } else {
            null
        }
        // Glide takes either a URL string or a resource id here. The elvis picks the URL when
        // present, so a missing thumbnail falls back to the category icon rather than leaving the
        // view empty.
        Glide.with(iv.context)
                .load(thumbUrl ?: iconRes)
                .centerCrop()
                .into(iv)
    }

    /**
     * Builds the request body from two sources. Token fields (accessToken, expiresIn, scope) come
     * from baiDuUser, and profile fields (names, avatar, vip type, user id) come from userInfo, in
     * the constructor order shown.
     */
    fun getPostBaiDuUser(userInfo: BaiDuReturnUserInfo, baiDuUser: BaiDuUser): PostBaiDuUser {
        return PostBaiDuUser(baiDuUser.accessToken, baiDuUser.expiresIn, baiDuUser.scope,
                PostBaiDuUserInfo(userInfo.baiDuName, userInfo.netDiskName, userInfo.avatarUrl, userInfo.vipType, userInfo.userId))
    }

    /**
     *  获取从开始路径到目标路径的各级路径列表
     */
    private fun getPathListByPath(targetPath: String, startPath: String): List<String> {
        val pathList = mutableListOf<String>()
        var finalPath = targetPath
        // Normalises the target to a leading slash and strips at most one trailing slash. This
        // lets "a/b/c/" and "/a/b/c" both become "/a/b/c" before comparison.
        if (!targetPath.startsWith("/")) {
            finalPath = "/$finalPath"
        }
        if (finalPath.endsWith("/")) {
            finalPath = finalPath.substring(0, finalPath.length - 1)
        }
        // When the normalised target equals startPath, the breadcrumb is just that one entry. For
        // example, "/data/" with startPath "/data" gives ["/data"].
        if (finalPath == startPath) {
            pathList.add(finalPath)
            return pathList
        } else if (startPath == "/") {
            while (finalPath.isNotEmpty()) {
                //从根目录开始
                if (finalPath != startPath) {
                    pathList.add(finalPath)
                }
                // lastIndexOf("/") is never -1 here, because finalPath always starts with "/". The
                // leading slash makes the final cut substring(0, 0), which ends the loop.
                finalPath = finalPath.substring(0, finalPath.lastIndexOf("/"))
            }
            pathList.add("/")
            pathList.reverse()
            return pathList
        } else {
            // Non-root case: this assumes finalPath begins with startPath, since it simply drops
            // startPath.length characters. For startPath "/data" and target "/data/x/y", the
            // remainder "/x/y" produces "/x/y" and then "/x". Each gets the prefix "/data", then
            // startPath is appended and the list is reversed, giving ["/data", "/data/x",
            // "/data/x/y"].
            val subList = mutableListOf<String>()
            var startIndex = startPath.length
            var subPath = finalPath.substring(startIndex)
            while (subPath.isNotEmpty()) {
                subList.add(subPath)
                subPath = subPath.substring(0, subPath.lastIndexOf("/"))
            }
            subList.forEach {
                pathList.add("$startPath$it")
            }
            pathList.add(startPath)
            pathList.reverse()
            return pathList
        }
    }

    /**
     * Rebuilds the breadcrumb row for the BaiDu disk, with one TextView per level from
     * getPathListByPath, in root-to-leaf order. Removing the old views first keeps repeated calls
     * from stacking duplicate rows.
     */
    fun showButtons(context: Context, layoutButton: LinearLayout, currentPath: String, startPath: String, clickAction: (String) -> Unit) {
        //清掉原来的面包屑
        layoutButton.removeAllViews()
        val pathList = getPathListByPath(currentPath, startPath)
        pathList.forEach {
            val view = initButton(context, it)
            // Labels follow this order. "/" shows the disk title string. startPath shows its last
            // segment with separators stripped and no arrow. Deeper levels show their last segment
            // with the file_arrow drawable on the left.
            if (it == "/") {
                view.text = context.getString(R.string.baidu_network_disk)
            } else if (it == startPath) {
                var name: String? = FileUtils.getPathLastName(it)
                if (!name.isNullOrEmpty() && name.contains(File.separator)) {
                    name = name.replace(File.separator, "")
                }
                view.text = name
            } else {
                var name: String? = FileUtils.getPathLastName(it)
                if (!name.isNullOrEmpty() && name.contains(File.separator)) {
                    name = name.replace(File.separator, "")
                }
                view.text = name
                view.setCompoundDrawablesWithIntrinsicBounds(
                        UIUtils.getDrawable(R.mipmap.file_arrow),
                        null, null, null)
            }
            // The click handler reads the full path back from the tag that initButton stored.
            // clickAction therefore receives the level's absolute path, not the label shown.
            view.setOnClickListener { v -> clickAction(v.tag as String) }
            layoutButton.addView(view)
        }
    }

    /**
     * 初始化单个按钮
     */
    private fun initButton(context: Context, path: String): TextView {
        val button = TextView(context)
        // The full path is kept in the tag so that the click listeners can recover it without
        // holding onto the loop variable.
        button.tag = path
        button.setBackgroundColor(ContextCompat.getColor(context, R.color.pathBackground))
        button.gravity = Gravity.CENTER
        button.setTextColor(ContextCompat.getColor(context, R.color.custom_text_gray_900))
        val linearParam = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
        button.minWidth = 0
        linearParam.leftMargin = context.resources.getDimensionPixelSize(R.dimen.button_left_margin)
        button.layoutParams = linearParam
        button.setBackgroundResource(R.color.transparent)
        // The size is passed in pixels with COMPLEX_UNIT_PX, because getDimensionPixelSize has
        // already converted the sp dimension. Passing it as sp would scale it a second time.
        button.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimensionPixelSize(R.dimen.text_size_13sp).toFloat())
        return button
    }

    /**
     * Breadcrumb builder for NAS or local disks. Unlike showButtons, the path split is delegated
     * to FileUtils, and the root label is the caller's diskName.
     */
    fun showDiskButtons(context: Context, layoutButton: LinearLayout,
                        currentPath: String, startPath: String, diskName: String,
                        startFlag: StartFlag = StartFlag.REMOTE,
                        clickAction: (String) -> Unit
    ) {
        //清掉原来的面包屑
        layoutButton.removeAllViews()
        // The REMOTE, HASDOWNLOAD, XUNLEI and MINESHARE flags use getPathsInPath. Every other
        // StartFlag uses getPathsInPathForShare, so adding a flag means choosing its group here.
        val paths = if (startFlag == StartFlag.REMOTE || startFlag == StartFlag.HASDOWNLOAD ||
                startFlag == StartFlag.XUNLEI || startFlag == StartFlag.MINESHARE) FileUtils.getPathsInPath(currentPath, startPath)
        else FileUtils.getPathsInPathForShare(currentPath, startPath)
        paths.forEach {
            val view = initButton(context, it)
            Log.i("YQBFF", "path = $it")
            // Checks run in order. If startPath is itself the external storage directory, the
            // internal_storage label wins over diskName. Both startPath and "/" show diskName
            // without an arrow.
            if (it == Environment.getExternalStorageDirectory().absolutePath) {
                view.text = context.getString(R.string.internal_storage)
            } else if (it == startPath) {
                view.text = diskName
            } else if (it == "/") {
                view.text = diskName
            } else {
                // Only "/" is stripped from the segment name here, whereas showButtons strips
                // File.separator. A null or empty name is left as it is.
                var name = FileUtils.getPathLastName(it)
                if (!TextUtils.isEmpty(name)) {
                    if (name.indexOf("/") != -1) {
                        name = name.replace("/", "")
                    }
                }
                view.text = name
                view.setCompoundDrawablesWithIntrinsicBounds(
                        UIUtils.getDrawable(R.mipmap.file_arrow),
                        null, null, null)
            }
            view.setOnClickListener { v -> clickAction(v.tag as String) }
            layoutButton.addView(view)
        }
    }

    /**
     * Central error handler for BaiDu calls. It runs at most one callback, or otherwise shows at
     * most one toast. A callback runs only if its code matches and the caller passed that
     * callback. If the code matches but no callback was passed, the code falls through to the
     * toast path.
     */
    fun dealWithBaiDuThrowable(
            throwable: Throwable,
            defaultFailedStr: Int? = null,
            tokenExpiredAction: (() -> Unit)? = null,
            fileExistAction: (() -> Unit)? = null,
            fileNotExistAction: (() -> Unit)? = null
    ) {
        if (throwable is BaiDuApiException) {
            when {
                throwable.code == CODE_TOKEN_EXPIRED && tokenExpiredAction != null
                -> tokenExpiredAction()
                throwable.code == CODE_FILE_EXIST && fileExistAction != null
                -> fileExistAction()
                throwable.code == CODE_FILE_NOT_EXIST && fileNotExistAction != null
                -> fileNotExistAction()
                else -> {
                    // Example: code -6 with no tokenExpiredAction and no defaultFailedStr shows
                    // the mapped authentication message. An unmapped code such as 12345 shows the
                    // baidu_error_code string followed by "12345". A non-null defaultFailedStr
                    // always overrides both.
                    val message = if (defaultFailedStr == null) {
                        getBaiDuErrorStrByCode(throwable.code)
                                ?: (UIUtils.getString(R.string.baidu_error_code) + throwable.code)
                    } else {
                        UIUtils.getString(defaultFailedStr)
                    }
                    message?.let { ToastUtils.show(it) }
                }
            }
        } else {
            // Errors other than BaiDuApiException get their text from ErrorMessageUtil unless
            // defaultFailedStr is given. A null message shows no toast.
            val message = if (defaultFailedStr == null) {
                ErrorMessageUtil.getHttpExceptionErrorMessage(throwable)
            } else {
                UIUtils.getString(defaultFailedStr)
            }
            message?.let { ToastUtils.show(it) }
        }
    }

    /**
     * The first three OPERATE values and the last three share the numbers 0 to 2. The two groups
     * can only be told apart by where each is used.
     */
    const val OPERATE_START = 0
    const val OPERATE_RUNNING = 1
    const val OPERATE_FAILED = 2
    const val OPERATE_PAUSE = 1
    const val OPERATE_DELETE = 2
    const val OPERATE_COMPLETE = 0

    /**
     * Each non-zero status is a distinct power of two (1, 16, 256, 4096, 65536), so the values do
     * not overlap as bit flags.
     */
    const val BAIDU_STATUS_NONE = 0
    const val BAIDU_STATUS_PAUSING = 1
    const val BAIDU_STATUS_PREPARE = 1 shl 8
    const val BAIDU_STATUS_RUNNING = 1 shl 4
    const val BAIDU_STATUS_COMPLETED = 1 shl 12
    const val BAIDU_STATUS_ERROR = 1 shl 16

    const val REASON_NORMAL = 0
    const val REASON_BY_USER = 1

    const val TASK_TYPE_UPLOAD = 0
    const val TASK_TYPE_DOWNLOAD = 1

    /**
     * Converts a FileListResponseBean into entities for the NAS file list. Any other type of data,
     * or a null or empty list, yields an empty list.
     */
    fun getNasDiskFileList(data: Any, dratanexNo: Int = -1): List<HybridFileEntity> {
        val mListData = mutableListOf<HybridFileEntity>()
        if (data is FileListResponseBean) {
            val fileListResponseBean = data
            if (fileListResponseBean.list?.isNullOrEmpty() == false) {
                fileListResponseBean.list?.forEach {
                    val entity = HybridFileEntity()
                    // Directories report size 0 and type 1, and files report their size and type
                    // 2. Other screens check the same 1/2 convention.
                    entity.size = if (it.isDirectory()) 0L else it.size
                    // Server times are scaled by 1000. This puts them on the millisecond scale
                    // that getMobileLocalFileList gets from File.lastModified(), and date is
                    // formatted from that scaled m_time.
                    entity.etime = it.etime * 1000L
                    entity.c_time = it.ctime * 1000L
                    entity.m_time = it.mtime * 1000L
                    entity.up_time = it.utime * 1000L
                    entity.f_name = it.path
                    entity.type = if (it.isDirectory()) 1 else 2
                    // The display name is the text after the last separator. A path with no
                    // separator gives lastIndexOf of -1, so the whole path is kept.
                    entity.fileName = it.path.substring(it.path.lastIndexOf(File.separator) + 1)
                    entity.fileType = FileUtils.getTypeOfFile(it.path, it.isDirectory)
                    entity.date = DateFormatUtil.formatDateLocalChinese(entity.m_time)
                    entity.is_share = it.shared
                    entity.is_fav = it.collected
                    entity.uuid = it.uuid
                    entity.duration = it.duration
                    entity.thumbs = it.thumbs
                    // Both URLs are derived from the entity after uuid, f_name and thumbs are set.
                    // They must stay below those assignments.
                    entity.thumbnailUrl = ImageUtils.getThumbImageLarge(entity)//缩略图
                    entity.originUrl = ImageUtils.getImageUrlOrigin(entity)//原图
                    // For GIF files the thumbnail is replaced with the original-image URL as well.
                    if (entity.fileType == FileUtils.TYPE_GIF) {
                        entity.thumbnailUrl = ImageUtils.getImageUrlOrigin(entity)
                    }
                    // The default of -1 leaves the entity's own dratanexNo untouched. Only a
                    // positive value overrides it.
                    if (dratanexNo > 0) {
                        entity.dratanexNo = dratanexNo
                    }
                    mListData.add(entity)
                }
            }
        }
        return mListData
    }

    //缩略图直接使用原图地址
    fun getNasDiskFileListExternal(data: Any, dratanexNo: Int = -1): List<HybridFileEntity> {
        val mListData = mutableListOf<HybridFileEntity>()
        if (data is FileListResponseBean) {
            val fileListResponseBean = data
            if (fileListResponseBean.list?.isNullOrEmpty() == false) {
                // Same mapping as getNasDiskFileList, but with an index loop over the list. The
                // thumbnail is always the origin URL, so the GIF branch below changes nothing.
                for (i in fileListResponseBean.list!!.indices) {
                    val file: FileInfoBean = fileListResponseBean.list!!.get(i)
                    val entity = HybridFileEntity()
                    entity.size = if (file.isDirectory) 0L else file.size
                    entity.etime = file.etime * 1000L
                    entity.c_time = file.ctime * 1000L
                    entity.m_time = file.mtime * 1000L
                    entity.up_time = file.utime * 1000L
                    entity.f_name = file.path
                    entity.type = if (file.isDirectory) 1 else 2
                    entity.fileName = file.path.substring(file.path.lastIndexOf(File.separator) + 1)
                    entity.fileType = FileUtils.getTypeOfFile(file.path, file.isDirectory)
                    entity.date = DateFormatUtil.formatDateLocalChinese(entity.m_time)
                    entity.is_share = file.shared
                    entity.is_fav = file.collected
                    entity.uuid = file.uuid
                    entity.duration = file.duration
                    entity.thumbs = file.thumbs
                    entity.thumbnailUrl = ImageUtils.getImageUrlOrigin(entity)
                    entity.originUrl = ImageUtils.getImageUrlOrigin(entity)
                    if (entity.fileType == FileUtils.TYPE_GIF) {
                        entity.thumbnailUrl = ImageUtils.getImageUrlOrigin(entity)
                    }
                    if (dratanexNo > 0) {
                        entity.dratanexNo = dratanexNo
                    }
                    mListData.add(entity)
                }
            }
        }
        return mListData
    }

    //将本地文件转至界面显示的文件数据
    fun getMobileLocalFileList(data: Any): List<HybridFileEntity> {
        val mListData = mutableListOf<HybridFileEntity>()
        if (data is File) {
            val file = data
            // listFiles() returns null when the file is not a readable directory. That case and an
            // empty directory both give an empty, still-sorted list.
            if (!file.listFiles().isNullOrEmpty()) {
                val files = file.listFiles()
                for (i in files.indices) {
                    val entity = HybridFileEntity()
                    val file1 = files.get(i)
                    entity.size = if (file1.isDirectory()) 0L else file1.length()
                    // java.io.File exposes no creation time, so lastModified() serves as both
                    // c_time and m_time, already in milliseconds. etime is not set.
                    entity.c_time = file1.lastModified()
                    entity.m_time = file1.lastModified()
                    entity.uuid = "uuid"
                    entity.up_time = 0L
                    entity.f_name = file1.absolutePath
                    entity.type = if (file1.isDirectory()) 1 else 2
                    entity.fileName = file1.name
                    entity.fileType = FileUtils.getTypeOfFile(file1.absolutePath, file1.isDirectory)
                    entity.date = DateFormatUtil.formatDateLocalChinese(file1.lastModified())
                    // Both URLs are the local absolute path, so image loading reads straight from
                    // the file instead of a server URL.
                    entity.thumbnailUrl = file1.absolutePath
                    entity.originUrl = file1.absolutePath
                    mListData.add(entity)
                }
            }
        }
        // The list is sorted in place before it is returned, so callers get HasDownloadSorter
        // order rather than listFiles order.
        Collections.sort(mListData, HasDownloadSorter(0, 1, -1))
        return mListData
    }

    //转换收藏
    fun getNasCollection(data: Any): List<HybridFileEntity> {
        // Converts a collection response. uuid and path come from each wrapper entry, while flags,
        // size, times and thumbs come from its nested file_detail. No dratanexNo is applied here.
        val mListData = mutableListOf<HybridFileEntity>()
        if (data is GetUserCollectionFileResponseBean) {
            val userCollectionFileResponseBean = data
            if (userCollectionFileResponseBean.files?.isNullOrEmpty() == false) {
                userCollectionFileResponseBean.files?.forEach {
                    val fileInfo: FavFileInfoBean = it
                    val detailsEntity: FileInfoBean = fileInfo.file_detail
                    val entity = HybridFileEntity()
                    entity.uuid = fileInfo.uuid
                    entity.f_name = fileInfo.path
                    entity.is_fav = detailsEntity.collected
                    entity.is_share = detailsEntity.shared
                    entity.size = if (detailsEntity.isDirectory()) 0L else detailsEntity.size
                    entity.etime = detailsEntity.etime * 1000L
                    entity.c_time = detailsEntity.ctime * 1000L
                    entity.m_time = detailsEntity.mtime * 1000L
                    entity.up_time = detailsEntity.utime * 1000L
                    entity.type = if (detailsEntity.isDirectory()) 1 else 2
                    // The name is cut at "/" rather than File.separator, in the same way as
                    // getNasShareFile.
                    entity.fileName = fileInfo.path.substring(fileInfo.path.lastIndexOf("/") + 1)
                    entity.fileType = FileUtils.getTypeOfFile(fileInfo.path, detailsEntity.isDirectory)
                    entity.date = DateFormatUtil.formatDateLocalChinese(entity.m_time)
                    entity.thumbs = detailsEntity.thumbs
                    entity.thumbnailUrl = ImageUtils.getThumbImageLarge(entity)//缩略图
                    entity.originUrl = ImageUtils.getImageUrlOrigin(entity)//原图
                    if (entity.fileType == FileUtils.TYPE_GIF) {
                        entity.thumbnailUrl = ImageUtils.getImageUrlOrigin(entity)
                    }
                    mListData.add(entity)
                }
            }
        }
        return mListData
    }

    /**
     * Converts a share response in the same way as getNasCollection, then resolves dratanexNo in
     * two steps.
     */
    fun getNasShareFile(data: Any, dratanexNo: Int = -1): List<HybridFileEntity> {
        val mListData = mutableListOf<HybridFileEntity>()
        if (data is GetUserShareFileResponseBean) {
            val userCollectionFileResponseBean = data
            if (userCollectionFileResponseBean.files?.isNullOrEmpty() == false) {
                userCollectionFileResponseBean.files?.forEach {
                    val fileInfo: ShareFileInfoBean = it
                    val detailsEntity: FileInfoBean = fileInfo.file_detail
                    val entity = HybridFileEntity()
                    entity.uuid = fileInfo.uuid
                    entity.f_name = fileInfo.path
                    entity.is_fav = detailsEntity.collected
                    entity.is_share = detailsEntity.shared
                    entity.size = if (detailsEntity.isDirectory()) 0L else detailsEntity.size
                    entity.etime = detailsEntity.etime * 1000
                    entity.c_time = detailsEntity.ctime * 1000
                    entity.m_time = detailsEntity.mtime * 1000
                    entity.up_time = detailsEntity.utime * 1000
                    entity.type = if (detailsEntity.isDirectory()) 1 else 2
                    entity.fileName = fileInfo.path.substring(fileInfo.path.lastIndexOf("/") + 1)
                    entity.fileType = FileUtils.getTypeOfFile(fileInfo.path, detailsEntity.isDirectory)
                    entity.date = DateFormatUtil.formatDateLocalChinese(entity.m_time)
                    entity.thumbs = detailsEntity.thumbs
                    entity.thumbnailUrl = ImageUtils.getThumbImageLarge(entity)//缩略图
                    entity.originUrl = ImageUtils.getImageUrlOrigin(entity)//原图
                    if (entity.fileType == FileUtils.TYPE_GIF) {
                        entity.thumbnailUrl = ImageUtils.getImageUrlOrigin(entity)
                    }
                    // Example: an argument of 3 and a file dratanex_no of 5 give 5. A file value
                    // of 0 gives 3. If both values are 0 or negative, the entity keeps its own
                    // value.
                    if (dratanexNo > 0) {
                        entity.dratanexNo = dratanexNo
                    }
                    // A per-file dratanex_no is applied after the argument, so it takes precedence
                    // whenever it is positive.
                    if (fileInfo.dratanex_no > 0) {
                        entity.dratanexNo = fileInfo.dratanex_no
                    }
                    mListData.add(entity)
                }
            }
        }
        return mListData
    }

    //将NAS备份文件列表转至界面显示的文件数据
    fun getNasBackupFileList(data: Any): List<HybridFileEntity> {
        // Like getNasDiskFileList, but it also copies totalSize and never applies dratanexNo.
        val mListData = mutableListOf<HybridFileEntity>()
        if (data is FileListResponseBean) {
            val fileListResponseBean = data
            if (fileListResponseBean.list?.isNullOrEmpty() == false) {
                fileListResponseBean.list?.forEach {
                    val entity = HybridFileEntity()
                    entity.size = if (it.isDirectory()) 0L else it.size
                    entity.etime = it.etime * 1000L
                    entity.c_time = it.ctime * 1000L
                    entity.m_time = it.mtime * 1000L
                    entity.up_time = it.utime * 1000L
                    entity.f_name = it.path
                    entity.type = if (it.isDirectory()) 1 else 2
                    entity.fileName = it.path.substring(it.path.lastIndexOf(File.separator) + 1)
                    entity.fileType = FileUtils.getTypeOfFile(it.path, it.isDirectory)
                    entity.date = DateFormatUtil.formatDateLocalChinese(entity.m_time)
                    entity.is_share = it.shared
                    entity.is_fav = it.collected
                    entity.uuid = it.uuid
                    entity.duration = it.duration
                    entity.thumbs = it.thumbs
                    entity.thumbnailUrl = ImageUtils.getThumbImageLarge(entity)//缩略图
                    entity.originUrl = ImageUtils.getImageUrlOrigin(entity)//原图
                    // totalSize is copied only by the backup and audio converters.
                    entity.totalSize = it.totalSize
                    if (entity.fileType == FileUtils.TYPE_GIF) {
                        entity.thumbnailUrl = ImageUtils.getImageUrlOrigin(entity)
                    }
                    mListData.add(entity)
                }
            }
        }
        return mListData
    }

    //将NAS音频文件列表转至界面显示的文件数据
    fun getNasAudioFileList(data: Any): List<HybridFileEntity> {
        // Audio listing: the mapping matches the backup converter except that fileType is fixed
        // rather than derived from the path.
        val mListData = mutableListOf<HybridFileEntity>()
        if (data is FileListResponseBean) {
            val fileListResponseBean = data
            if (fileListResponseBean.list?.isNullOrEmpty() == false) {
                fileListResponseBean.list?.forEach {
                    val entity = HybridFileEntity()
                    entity.size = if (it.isDirectory()) 0L else it.size
                    entity.etime = it.etime * 1000L
                    entity.c_time = it.ctime * 1000L
                    entity.m_time = it.mtime * 1000L
                    entity.up_time = it.utime * 1000L
                    entity.f_name = it.path
                    entity.type = if (it.isDirectory()) 1 else 2
                    entity.fileName = it.path.substring(it.path.lastIndexOf(File.separator) + 1)
                    // Every entity gets the same fileType, so the GIF check below is true only if
                    // FileUtils.TYPE_GIF equals this fixed value.
                    entity.fileType = 2
                    entity.date = DateFormatUtil.formatDateLocalChinese(entity.m_time)
                    entity.is_share = it.shared
                    entity.is_fav = it.collected
                    entity.uuid = it.uuid
                    entity.duration = it.duration
                    entity.thumbs = it.thumbs
                    entity.thumbnailUrl = ImageUtils.getThumbImageLarge(entity)//缩略图
                    entity.originUrl = ImageUtils.getImageUrlOrigin(entity)//原图
                    entity.totalSize = it.totalSize
                    if (entity.fileType == FileUtils.TYPE_GIF) {
                        entity.thumbnailUrl = ImageUtils.getImageUrlOrigin(entity)
                    }
                    mListData.add(entity)
                }
            }
        }
        return mListData
    }

    /**
     * Recycle-bin listing: f_name keeps the server path, but the display name and file type come
     * from alias.
     */
    fun getNasRecyclerbinFileList(data: Any): List<HybridFileEntity> {
        val mListData = mutableListOf<HybridFileEntity>()
        if (data is FileListResponseBean) {
            val fileListResponseBean = data
            if (fileListResponseBean.list?.isNullOrEmpty() == false) {
                fileListResponseBean.list?.forEach {
                    val entity = HybridFileEntity()
                    entity.size = if (it.isDirectory()) 0L else it.size
                    entity.etime = it.etime * 1000L
                    entity.c_time = it.ctime * 1000L
                    entity.m_time = it.mtime * 1000L
                    entity.up_time = it.utime * 1000L
                    entity.f_name = it.path
                    entity.type = if (it.isDirectory()) 1 else 2
                    // The name and type come from alias instead of the last path segment. This
                    // lets the list show the alias rather than the final path segment.
                    entity.fileName = it.alias
                    entity.fileType = FileUtils.getTypeOfFile(it.alias, it.isDirectory)
                    entity.date = DateFormatUtil.formatDateLocalChinese(entity.m_time)
                    entity.is_share = it.shared
                    entity.is_fav = it.collected
                    entity.uuid = it.uuid
                    entity.duration = it.duration
                    entity.thumbs = it.thumbs
                    entity.thumbnailUrl = ImageUtils.getThumbImageLarge(entity)//缩略图
                    entity.originUrl = ImageUtils.getImageUrlOrigin(entity)//原图
                    if (entity.fileType == FileUtils.TYPE_GIF) {
                        entity.thumbnailUrl = ImageUtils.getImageUrlOrigin(entity)
                    }
                    // recovery is copied only when it is non-empty, otherwise the entity keeps its
                    // default value.
                    if (!TextUtils.isEmpty(it.recovery)) {
                        entity.recovery = it.recovery
                    }
                    mListData.add(entity)
                }
            }
        }
        return mListData
    }

    /**
     * Converts an encrypted-file listing and marks every entity with encrptionFile = true.
     */
    fun getNasEncrptionFileList(data: Any): List<HybridFileEntity> {
        val mListData = mutableListOf<HybridFileEntity>()
        if (data is FileListResponseBean) {
            val fileListResponseBean = data
            if (fileListResponseBean.list?.isNullOrEmpty() == false) {
                fileListResponseBean.list?.forEach {
                    val entity = HybridFileEntity()
                    entity.size = if (it.isDirectory()) 0L else it.size
                    entity.etime = it.etime * 1000L
                    entity.c_time = it.ctime * 1000L
                    entity.m_time = it.mtime * 1000L
                    entity.up_time = it.utime * 1000L
                    entity.f_name = it.path
                    entity.type = if (it.isDirectory()) 1 else 2
                    entity.fileName = it.path.substring(it.path.lastIndexOf(File.separator) + 1)
                    entity.fileType = FileUtils.getTypeOfFile(it.path, it.isDirectory)
                    entity.date = DateFormatUtil.formatDateLocalChinese(entity.m_time)
                    entity.is_share = it.shared
                    entity.is_fav = it.collected
                    entity.uuid = it.uuid
                    entity.duration = it.duration
                    entity.encrptionFile = true
                    entity.thumbs = it.thumbs
                    // Whether or not thumbs is present, the thumbnail, the origin and the GIF case
                    // all end up with the same getImageUrlOriginEncrption URL.
                    if (it.thumbs != null && it.thumbs.size != 0) {
                        entity.thumbnailUrl = ImageUtils.getImageUrlOriginEncrption(entity)//缩略图
                    } else {
                        entity.thumbnailUrl = ImageUtils.getImageUrlOriginEncrption(entity)
                    }
                    entity.originUrl = ImageUtils.getImageUrlOriginEncrption(entity)//原图
                    if (entity.fileType == FileUtils.TYPE_GIF) {
                        entity.thumbnailUrl = ImageUtils.getImageUrlOriginEncrption(entity)
                    }
                    mListData.add(entity)
                }
            }
        }
        return mListData
    }

    /**
     * Shows a cancelable dialog with only a right button (the left button is null). Tapping it
     * opens LoginBaiDuActivity for deviceId. Dismissing it does nothing.
     */
    fun showBaiDuTokenExpiredDialog(activity: FragmentActivity, deviceId: String) {
        MessageDialog.Builder(activity, MessageDialog.DialogColorEnum.BLACK_GREEN)
                .setTitle(activity.getString(R.string.tips))
                .setMessage(activity.getString(R.string.baidu_login_expired))
                .setLeft(null)
                .setRight(activity.getString(R.string.re_login))
                .setListener(object : MessageDialog.OnListener {
                    // Only the right button acts. onLeft is an empty body, since no left button is
                    // shown.
                    override fun onRight(dialog: Dialog?) {
                        LoginBaiDuActivity.launchActivity(activity, deviceId, false, true)
                    }

                    override fun onLeft(dialog: Dialog?) {}
                })
                .setCancelable(true)
                .create()
                .show()
    }

    /**
     * CODE_FILE_NOT_EXIST (-9) always has an entry in getBaiDuErrorStrByCode, so the toast text
     * here is never null.
     */
    fun showFileNotExistHint() {
        ToastUtils.show(getBaiDuErrorStrByCode(CODE_FILE_NOT_EXIST))
    }

    /**
     * Only the value 1 counts as a directory. 0 and any other value are treated as files.
     */
    fun isDir(dirType: Int): Boolean {
        return dirType == 1
    }

    /**
     * Category codes matched against BaiDuReturnFileInfo.category in setBaiDuIcon. Values outside
     * 1 to 7 take the else branch.
     */
    private const val TYPE_VIDEO = 1
    private const val TYPE_AUDIO = 2
    private const val TYPE_IMAGE = 3
    private const val TYPE_DOC = 4
    private const val TYPE_APK = 5
    private const val TYPE_OTHER = 6
    private const val TYPE_BT = 7

    //百度网盘错误码

    private const val CODE_TOKEN_EXPIRED = -6
    /**
     * These codes drive the callback branches in dealWithBaiDuThrowable. getBaiDuErrorStrByCode
     * maps the same numbers, so any change must be made in both places.
     */
    private const val CODE_FILE_EXIST = -8
    private const val CODE_FILE_NOT_EXIST = -9

    /**
     * Maps a known error code to a fixed message. It returns null for anything else, so callers
     * supply their own fallback text.
     */
    private fun getBaiDuErrorStrByCode(code: Int): String? {
        return when (code) {
            2 -> "参数错误"//请求参数格式错误
            42001 -> "rand校验失败"
            -7 -> "文件或目录无权访问"
            -8 -> "文件或目录已存在"
            -9 -> "文件或目录不存在"//指定路径不存在
            -6 -> "身份验证失败"//access_token异常
            10 -> "创建文件的superfile失败"
            -10 -> "云端容量已满"
            42000 -> "访问过于频繁"
            31034 -> "命中接口频控"
            42905 -> "查询用户名失败，可重试"
            42999 -> "功能下线"
            9100 -> "一级封禁"
            9200 -> "二级封禁"
            9300 -> "三级封禁"
            9400 -> "四级封禁"
            9500 -> "五级封禁"
            else -> null
        }
    }

}
