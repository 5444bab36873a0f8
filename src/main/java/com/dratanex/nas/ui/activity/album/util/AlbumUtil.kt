/*
 * Helpers for the album screens: they turn server album and file list responses into
 * AlbumListBean, CreateAlbumBean and HybridFileEntity objects, map integer status codes to flags,
 * and load cover images with Glide. Album lists are sorted newest first by ctime in place on the
 * response, then split by the shared code into personal and shared lists. Move and copy selection
 * also filters shared albums by the current user's rights. File builders multiply server times by
 * 1000 before making the date text, and they ask ImageUtils for URLs only after the entity's other
 * fields are set. Ownership checks read the current user from one of two data managers, chosen by
 * login type.
 */
package com.dratanex.nas.ui.activity.album.util

import android.app.Activity
import android.util.Base64
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.dratanex.DratanexNasDataManager
import com.dratanex.DratanexServerDataManager
import com.dratanex.business_app.AlbumListBean
import com.dratanex.business_app.appmodel.AlbumItemBean
import com.dratanex.business_app.appmodel.AlbumItemRes
import com.dratanex.business_app.appmodel.CreateAlbumBean
import com.dratanex.business_app.appmodel.FileInfoBean
import com.dratanex.business_app.appmodel.FileListResponseBean
import com.dratanex.nas.fun_imageviewer.bean.HybridFileEntity
import com.dratanex.nas.utils.DateFormatUtil
import com.dratanex.nas.utils.FileUtils
import com.dratanex.nas.utils.ImageUtils
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream

object AlbumUtil {

    const val ALBUM_DATA: String = "album_data"

    const val IS_EDIT: String = "is_edit"

    const val IS_PERSONAL: String = "is_personal"

    /**
     * 加载封面图
     * @param activity 上下文
     * @param url  url
     * @param defaultImg 默认图片
     * @param imageView 展示的ImageView
     */
    fun loadCoverImage(activity: Activity, url: Any?, defaultImg: Int, imageView: ImageView) {
        // A null url loads the defaultImg resource id instead, and a failed load of a non-null url
        // shows the same image through error(), so the view is never left empty for either case.
        Glide.with(activity)
            .load(url ?: defaultImg)
            .error(defaultImg)
            .into(imageView)
    }

    /**
     *  转化列表接口数据成可用对象
     */
    fun changeResponseToListBean(responseData: AlbumItemRes?): AlbumListBean {
        val albumListBean = AlbumListBean()
        // A null response or a null or empty list returns the new bean with nothing added.
        responseData?.let { data ->
            data.list?.let { infos ->
                if (infos.isNotEmpty()) {
                    // sortWith reorders data.list itself, so the caller's response object is also
                    // left sorted; the comparator compares b2 to b1, giving descending ctime, e.g.
                    // 100, 300, 200 becomes 300, 200, 100.
                    if (data.list.size > 1) {
                        data.list.sortWith(kotlin.Comparator { b1, b2 ->
                            return@Comparator b2.ctime.compareTo(b1.ctime)
                        })
                    }
                    // Each album lands in exactly one list: shared == 0 goes to personalList, any
                    // other value (1, 2, -1) goes to shareList.
                    data.list.forEach { info ->
                        if (isPersonalUpload(info.shared)) {
                            albumListBean.personalList.add(info)
                        } else {
                            albumListBean.shareList.add(info)
                        }
                    }
                }
            }
        }
        return albumListBean
    }

    /**
     *  根据 移动 和 复制 动作 生成新的列表类型(已通过排序)
     */
    fun getMoveCopySelectAlbumData(responseData: AlbumItemRes?, isMove: Boolean): AlbumListBean {
        val albumListBean = AlbumListBean()
        // Same null handling and newest-first in-place sort as changeResponseToListBean; personal
        // albums are always kept, only shared ones are filtered.
        responseData?.let { data ->
            data.list?.let { infos ->
                if (infos.isNotEmpty()) {
                    if (data.list.size > 1) {
                        data.list.sortWith(kotlin.Comparator { b1, b2 ->
                            return@Comparator b2.ctime.compareTo(b1.ctime)
                        })
                    }
                    data.list.forEach { info ->
                        if (isPersonalUpload(info.shared)) {
                            albumListBean.personalList.add(info)
                        } else {
                            if (isMove) {
                                // Example: a shared album owned by another user with allow_modify
                                // = 1 is offered for move but not for copy, because the copy
                                // branch below accepts only albums the current user shared.
                                if (isSharedBySelf(info.dratanex_no) || isAllowOthersUpload(info.allow_modify)) { //移动分享相册需要 组长 或 允许他人上传
                                    albumListBean.shareList.add(info)
                                }
                            } else {  //复制
                                if (isSharedBySelf(info.dratanex_no)) {
                                    albumListBean.shareList.add(info)
                                }
                            }
                        }
                    }
                }
            }
        }
        return albumListBean
    }

    /**
     * 是否允许他人上传
     */
    fun isAllowOthersUpload(allowModify: Int): Boolean {
        // Any non-zero value counts as true, including negative codes.
        return allowModify != 0
    }

    /**
     * 是否已收藏
     */
    fun isCollected(collect: Int): Boolean {
        return collect != 0
    }

    /**
     * 是否个人上传
     */
    fun isPersonalUpload(shareStatus: Int): Boolean {
        // The reverse test from isShared: only exactly 0 means personal, so isPersonalUpload(x) ==
        // !isShared(x) for any x.
        return shareStatus == 0
    }

    /**
     * 当前相册是否已共享
     */
    fun isShared(share: Int): Boolean {
        return share != 0
    }

    /**
     * 是否当前用户创建的分享
     */
    fun isSharedBySelf(dratanexNo: Int): Boolean {
        val user =
            if (DratanexServerDataManager.getInstance().deviceLoginType == DratanexServerDataManager.DEVICE_LOGIN_TYPE_ONLINE) {
                DratanexNasDataManager.getInstance().userInfo.dratanexNo
            } else {
                DratanexServerDataManager.getInstance().getServerLoginUserInfo().getUserBasic().getDratanex_no()
            }
        return dratanexNo == user
    }

    /**
     * 从地址中获取相册名称
     */
    fun getNameByPath(path: String): String {
        var result = path
        if (path.contains("/")) {
            // Keeps the text after the last slash: "/photos/Trip" gives "Trip", while a trailing
            // slash as in "/photos/Trip/" gives an empty name; a path without any slash is
            // returned unchanged.
            result = path.substring(path.lastIndexOf("/") + 1)
        }
        return result
    }

    /**
     * 获取展示的相册的相片和视频数
     */
    fun getShowAlbumCount(pictures: Int, videos: Int): String {
        val numSum = pictures + videos
        // Pictures and videos are counted together: 9999 shows as "9999", while 10000 or more
        // shows as the fixed "1W+".
        return if (numSum >= 10000) {
            "1W+"
        } else {
            numSum.toString()
        }
    }

    /**
     * 根据对列通用对象生成新建项目对象
     */
    fun getAlbumDataByItemBean(bean: AlbumItemBean): CreateAlbumBean {
        // Copies raw fields and derives flags through the helpers above; isShareBySelf uses the
        // login state at build time, and shareStatus keeps the raw shared code beside the derived
        // isPersonal.
        val mCreateAlbumBean = CreateAlbumBean()
        mCreateAlbumBean.name = getNameByPath(bean.path)
        mCreateAlbumBean.isPersonal = isPersonalUpload(bean.shared)
        mCreateAlbumBean.isAllowOthersUpload = isAllowOthersUpload(bean.allow_modify)
        mCreateAlbumBean.hasBeenCollection = isCollected(bean.collected)
        mCreateAlbumBean.isShareBySelf = isSharedBySelf(bean.dratanex_no)
        mCreateAlbumBean.uuid = bean.uuid
        mCreateAlbumBean.path = bean.path
        mCreateAlbumBean.background_path = bean.bg_path
        mCreateAlbumBean.bg_mtime = bean.bg_mtime
        mCreateAlbumBean.pictures = bean.pictures
        mCreateAlbumBean.videos = bean.videos
        mCreateAlbumBean.dratanexNo = bean.dratanex_no
        mCreateAlbumBean.nickName = bean.nic_name
        mCreateAlbumBean.phoneNo = bean.phone_no
        mCreateAlbumBean.shareStatus = bean.shared
        mCreateAlbumBean.usrList = bean.usr_list
        return mCreateAlbumBean
    }

    /**
     *  只是选择了图片 或 视频
     */
    fun isJustSelectedImageAndVideo(fileList: List<HybridFileEntity>): Boolean {
        //检查是否只选择了 图片视频
        for (selectItem in fileList) {
            // GIF counts as an image here; an empty list returns true because the loop never finds
            // a disallowed type.
            if (selectItem.fileType != FileUtils.TYPE_IMAGE
                && selectItem.fileType != FileUtils.TYPE_GIF
                && selectItem.fileType != FileUtils.TYPE_VIDEO
            ) {
                return false
            }
        }
        return true
    }

    /**
     *  文件转化为Base64
     */
    fun fileToBase64(file: File?): String? {
        var base64: String? = null
        var `in` : InputStream? = null
        try {
            `in` = FileInputStream(file)
            // The buffer is sized by available() and filled with one read; len is the count
            // actually read, and only those bytes are encoded, as one line without breaks because
            // of NO_WRAP.
            val bytes = ByteArray(`in`.available())
            val len = `in`.read(bytes)
            base64 = Base64.encodeToString(bytes, 0, len, Base64.NO_WRAP)
        } catch (e: FileNotFoundException) {
            // On an open or read failure the trace is printed and null is returned.
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            // The stream is closed on both the success and the failure path.
            if (`in` != null) {
                try {
                    `in`.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }
        return base64
    }

    /**
     * 获取相册内文件列表
     */
    fun getAlbumFileList(data : Any, dratanexNo : Int): MutableList<HybridFileEntity> {
        val mFileList: MutableList<HybridFileEntity> = ArrayList()
        // Only FileListResponseBean is converted; any other data type gives an empty list.
        when (data) {
            is FileListResponseBean -> {
                val response : FileListResponseBean = data
                response.list?.forEach {
                    val mFileObject = HybridFileEntity()
                    // Directories get size 0 and type 1, files keep their size and get type 2.
                    mFileObject.size = if (it.isDirectory) 0 else it.size
                    mFileObject.c_time = (it.ctime * 1000)
                    mFileObject.m_time = (it.mtime * 1000)
                    mFileObject.up_time = (it.utime * 1000)
                    mFileObject.f_name =  it.path
                    mFileObject.type = if (it.isDirectory) 1 else 2
                    // The display name is the text after the last File.separator, which is "/" on
                    // Android.
                    mFileObject.fileName = it.path.substring(it.path.lastIndexOf(File.separator) + 1)
                    mFileObject.fileType = FileUtils.getTypeOfFile(it.path, it.isDirectory)
                    // Audio entries do not copy etime, so their date comes from etime only if the
                    // entity already holds a positive value.
                    if (mFileObject.fileType != FileUtils.TYPE_AUDIO) {
                        mFileObject.etime = (it.etime * 1000)
                    }
                    // The date prefers etime when it is positive and otherwise uses m_time; e.g.
                    // etime 0 with mtime 1700000000 formats 1700000000000.
                    mFileObject.date = DateFormatUtil.formatDateLocalChinese(if (mFileObject.etime > 0) mFileObject.etime else mFileObject.m_time)
                    mFileObject.is_share = it.shared
                    mFileObject.is_fav = it.collected
                    mFileObject.uuid = it.uuid
                    mFileObject.duration = it.duration
                    mFileObject.thumbs = it.thumbs
                    // The URL helpers receive the filled entity, so these calls stay after path,
                    // fileType, uuid and thumbs are assigned.
                    mFileObject.thumbnailUrl = ImageUtils.getThumbImageLarge(mFileObject)
                    mFileObject.originUrl = ImageUtils.getImageUrlOrigin(mFileObject)
                    // For GIFs the thumbnail is replaced with the origin URL.
                    if (mFileObject.fileType == FileUtils.TYPE_GIF) {
                        mFileObject.thumbnailUrl = ImageUtils.getImageUrlOrigin(mFileObject)
                    }
                    // A dratanexNo of 0 or below leaves the entity's own value untouched.
                    if (dratanexNo > 0) {
                        mFileObject.dratanexNo = dratanexNo
                    }
                    mFileList.add(mFileObject)
                }
            }
            else -> {
            }
        }
        return mFileList
    }

    /**
     * 硬盘左侧树形结构展示的内容列表
     */
    fun getDiskAlbumShowFileList(data : Any, type: Int): MutableList<HybridFileEntity> {
        val mFileList: MutableList<HybridFileEntity> = ArrayList()
        when (data) {
            is FileListResponseBean -> {
                val response : FileListResponseBean = data
                response.list?.forEach {
                    val mFileObject = HybridFileEntity()
                    // Same field mapping as getAlbumFileList, except etime is always copied,
                    // fileType follows the requested type code and dratanexNo is not set.
                    mFileObject.size = if (it.isDirectory) 0 else it.size
                    mFileObject.c_time = (it.ctime * 1000)
                    mFileObject.m_time = (it.mtime * 1000)
                    mFileObject.up_time = (it.utime * 1000)
                    mFileObject.etime = (it.etime * 1000)
                    mFileObject.f_name =  it.path
                    mFileObject.type = if (it.isDirectory) 1 else 2
                    mFileObject.fileName = it.path.substring(it.path.lastIndexOf(File.separator) + 1)

                    // type is compared with sums of server type codes, so image plus directory is
                    // matched as its own combined case; in that case directories become TYPE_DIR
                    // and other entries GIF or image.
                    if (type == com.dratanex.DratanexNasConstants.SERVER_TYPE_IMAGE + com.dratanex.DratanexNasConstants.SERVER_TYPE_DIR) {
                        // mFileObject.isGif is read after f_name and fileName are filled above.
                        mFileObject.fileType = if (it.isDirectory) FileUtils.TYPE_DIR else if (mFileObject.isGif) FileUtils.TYPE_GIF else FileUtils.TYPE_IMAGE
                    } else if (type == com.dratanex.DratanexNasConstants.SERVER_TYPE_VIDEO + com.dratanex.DratanexNasConstants.SERVER_TYPE_DIR) {
                        mFileObject.fileType = if (it.isDirectory) FileUtils.TYPE_DIR else FileUtils.TYPE_VIDEO
                    } else if (type == com.dratanex.DratanexNasConstants.SERVER_TYPE_IMAGE + com.dratanex.DratanexNasConstants.SERVER_TYPE_VIDEO) {
                        //图片加视频
                        mFileObject.fileType = if (mFileObject.isGif) FileUtils.TYPE_GIF else FileUtils.getTypeOfFile(it.path, it.isDirectory)
                    } else if (type == com.dratanex.DratanexNasConstants.SERVER_TYPE_IMAGE) {
                        mFileObject.fileType = if (mFileObject.isGif) FileUtils.TYPE_GIF else FileUtils.TYPE_IMAGE
                    } else if (type == com.dratanex.DratanexNasConstants.SERVER_TYPE_VIDEO) {
                        // Pure video and audio requests force the type without checking
                        // isDirectory.
                        mFileObject.fileType = FileUtils.TYPE_VIDEO
                    } else if (type == com.dratanex.DratanexNasConstants.SERVER_TYPE_AUDIO) {
                        mFileObject.fileType = FileUtils.TYPE_AUDIO
                    }else{
                        // Any unmatched type code falls back to detecting the type from the path.
                        mFileObject.fileType = FileUtils.getTypeOfFile(it.path, it.isDirectory)
                    }

                    mFileObject.date = DateFormatUtil.formatDateLocalChinese(if (mFileObject.etime > 0) mFileObject.etime else mFileObject.m_time)
                    mFileObject.is_share = it.shared
                    mFileObject.is_fav = it.collected
                    mFileObject.uuid = it.uuid
                    mFileObject.thumbs = it.thumbs
                    mFileObject.duration = it.duration
                    mFileObject.thumbnailUrl = ImageUtils.getThumbImageLarge(mFileObject)
                    mFileObject.originUrl = ImageUtils.getImageUrlOrigin(mFileObject)
                    if (mFileObject.fileType == FileUtils.TYPE_GIF) {
                        mFileObject.thumbnailUrl = ImageUtils.getImageUrlOrigin(mFileObject)
                    }
                    mFileList.add(mFileObject)
                }
            }
            else -> {
            }
        }
        return mFileList
    }

    /**
     * 获取重命名文件的结果
     */
    fun getRenameFileResult(temp: FileInfoBean, encryption : Boolean): HybridFileEntity {
        val mFileObject = HybridFileEntity()
        mFileObject.size = if (temp.isDirectory) 0 else temp.size
        mFileObject.c_time = (temp.ctime * 1000)
        mFileObject.m_time = (temp.mtime * 1000)
        mFileObject.up_time = (temp.utime * 1000)
        mFileObject.f_name =  temp.path
        mFileObject.type = if (temp.isDirectory) 1 else 2
        mFileObject.fileName = temp.path.substring(temp.path.lastIndexOf(File.separator) + 1)
        mFileObject.fileType = FileUtils.getTypeOfFile(temp.path, temp.isDirectory)
        // The renamed entry's date always comes from m_time, because etime is not copied here.
        mFileObject.date = DateFormatUtil.formatDateLocalChinese(mFileObject.m_time)
        mFileObject.is_share = temp.shared
        mFileObject.is_fav = temp.collected
        mFileObject.uuid = temp.uuid
        mFileObject.thumbs = temp.thumbs
        mFileObject.duration = temp.duration
        // When encryption is set, the thumbnail, origin and GIF thumbnail all come from
        // getImageUrlOriginEncrption, with or without thumbs.
        if (encryption) {
            if (temp.thumbs == null || temp.thumbs.size == 0) {
                mFileObject.thumbnailUrl = ImageUtils.getImageUrlOriginEncrption(mFileObject)
            } else {
                mFileObject.thumbnailUrl = ImageUtils.getImageUrlOriginEncrption(mFileObject)
            }
            mFileObject.originUrl = ImageUtils.getImageUrlOriginEncrption(mFileObject)
            if (mFileObject.fileType == FileUtils.TYPE_GIF) {
                mFileObject.thumbnailUrl = ImageUtils.getImageUrlOriginEncrption(mFileObject)
            }
        } else {
            // Without encryption the URLs are built the same way as in the list builders,
            // including the GIF thumbnail replacement.
            mFileObject.thumbnailUrl = ImageUtils.getThumbImageLarge(mFileObject)
            mFileObject.originUrl = ImageUtils.getImageUrlOrigin(mFileObject)
            if (mFileObject.fileType == FileUtils.TYPE_GIF) {
                mFileObject.thumbnailUrl = ImageUtils.getImageUrlOrigin(mFileObject)
            }
        }
        return mFileObject
    }
}
