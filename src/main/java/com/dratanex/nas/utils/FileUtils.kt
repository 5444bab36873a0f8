package com.dratanex.nas.utils

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import android.webkit.MimeTypeMap
import android.widget.ImageView
import android.widget.Toast
import androidx.core.content.FileProvider
import com.dratanex.DratanexServerDataManager
import com.dratanex.business_app.appmodel.res.BaiDuFileInfoBean
import com.dratanex.nas.GlideApp
import com.dratanex.nas.R
import com.dratanex.nas.common.MyActivity
import com.dratanex.nas.fun_imageviewer.bean.HybridFileEntity
import com.dratanex.nas.ui.activity.file_manager.StartFlag
import java.io.File
import java.util.Locale

/**
 * Files and paths as the lists show them: the type code of a name, its icon and thumbnail, the
 * breadcrumb paths of a folder, the NAS's fixed folders, and opening a file with the right viewer.
 *
 * Type codes (HybridFileEntity.fileType): 0 image, 1 video, 2 audio, 4 archive, 8 apk, 9 pdf,
 * 10 presentation, 11 spreadsheet, 12 document, 13 text, 16 gif, 18 BT seed, 19 folder, -1 other.
 */
object FileUtils {

    const val TYPE_IMAGE = 0
    const val TYPE_VIDEO = 1
    const val TYPE_AUDIO = 2
    const val TYPE_ARCHIVE = 4
    const val TYPE_APK = 8
    const val TYPE_PDF = 9
    const val TYPE_PPT = 10
    const val TYPE_XLS = 11
    const val TYPE_DOC = 12
    const val TYPE_TEXT = 13
    const val TYPE_GIF = 16
    const val TYPE_BT = 18
    const val TYPE_DIR = 19
    const val TYPE_OTHER = -1

    private const val FILE_PROVIDER = "com.dratanex.nas.fileprovider_ydc"

    /** The user's own space on a partition; the NAS maps "/" to the signed-in user's folder. */
    private const val USER_ROOT = "/"
    /** Root of the encrypted space. */
    private const val SAFE_PATH = "/.safe"
    /** The folder the NAS's Xunlei downloader writes to. */
    private const val XUNLEI_PATH = "/Xunlei"

    /** Folders the NAS keeps at the top of a listing. */
    private val SPECIAL_DIRS = setOf("backup", "offlinedownload", "xunlei")

    private val EXTENSION_TYPES: Map<String, Int> = HashMap<String, Int>().apply {
        listOf("jpg", "jpeg", "png", "bmp", "webp", "heic", "heif", "tif", "tiff", "ico").forEach { put(it, TYPE_IMAGE) }
        put("gif", TYPE_GIF)
        listOf("mp4", "mkv", "avi", "mov", "wmv", "flv", "rmvb", "rm", "3gp", "m4v", "ts", "mpg", "mpeg", "webm", "vob")
            .forEach { put(it, TYPE_VIDEO) }
        listOf("mp3", "wav", "flac", "aac", "ogg", "wma", "m4a", "ape", "amr", "opus").forEach { put(it, TYPE_AUDIO) }
        listOf("zip", "rar", "7z", "tar", "gz", "bz2", "xz", "tgz").forEach { put(it, TYPE_ARCHIVE) }
        put("apk", TYPE_APK)
        put("pdf", TYPE_PDF)
        listOf("ppt", "pptx").forEach { put(it, TYPE_PPT) }
        listOf("xls", "xlsx", "csv").forEach { put(it, TYPE_XLS) }
        listOf("doc", "docx").forEach { put(it, TYPE_DOC) }
        listOf("txt", "log", "md", "json", "xml").forEach { put(it, TYPE_TEXT) }
        put("torrent", TYPE_BT)
    }

    /** The type code of a path from its extension, case-insensitive; folders are 19. */
    @JvmStatic
    fun getTypeOfFile(path: String?, isDirectory: Boolean): Int {
        if (isDirectory) return TYPE_DIR
        val ext = extension(path) ?: return TYPE_OTHER
        return EXTENSION_TYPES[ext] ?: TYPE_OTHER
    }

    @JvmStatic
    fun isBtFile(path: String?): Boolean = getTypeOfFile(path, false) == TYPE_BT

    private fun extension(path: String?): String? {
        if (path.isNullOrEmpty()) return null
        val name = path.substring(path.lastIndexOf('/') + 1)
        val dot = name.lastIndexOf('.')
        return if (dot > 0 && dot < name.length - 1) name.substring(dot + 1).lowercase(Locale.ROOT) else null
    }

    /** The icon of a type code. */
    @JvmStatic
    fun getTypeImage(fileType: Int): Int = when (fileType) {
        TYPE_IMAGE, TYPE_GIF -> R.mipmap.icon_file_image
        TYPE_VIDEO -> R.mipmap.icon_file_video
        TYPE_AUDIO -> R.mipmap.icon_file_music
        TYPE_ARCHIVE -> R.mipmap.icon_file_compress
        TYPE_APK -> R.mipmap.icon_file_apk
        TYPE_PDF -> R.mipmap.icon_pdf
        TYPE_PPT -> R.mipmap.icon_ppt
        TYPE_XLS -> R.mipmap.icon_xls
        TYPE_DOC -> R.mipmap.icon_doc
        TYPE_TEXT -> R.mipmap.icon_file_text
        TYPE_BT -> R.mipmap.icon_file_bt
        TYPE_DIR -> R.mipmap.folder
        else -> R.mipmap.icon_file_unknown
    }

    /** The icon of a file name, or the folder icon. */
    @JvmStatic
    fun getFileImage(fileName: String?, isDir: Boolean): Int = getTypeImage(getTypeOfFile(fileName, isDir))

    /**
     * The list icon of an entry: images and videos show their thumbnail (the local file itself for
     * the phone's downloads, the NAS's small thumbnail otherwise, through the encrypted space when
     * a token is given) over their type icon; everything else its type icon.
     */
    @JvmStatic
    fun setFileIcon(context: Context?, startFlag: StartFlag?, crpToken: String?, entity: HybridFileEntity, imageView: ImageView) {
        loadIcon(context, startFlag == StartFlag.HASDOWNLOAD, crpToken, entity, imageView)
    }

    /** fileMode 2 is the phone's downloaded files, any other the NAS. */
    @JvmStatic
    fun setFileIcon(context: Context?, fileMode: Int, crpToken: String?, entity: HybridFileEntity, imageView: ImageView) {
        loadIcon(context, fileMode == 2, crpToken, entity, imageView)
    }

    /** The grid cell's thumbnail of an image or video, the same sources as setFileIcon. */
    @JvmStatic
    fun setFileIconThumb(context: Context?, startFlag: StartFlag?, crpToken: String?, entity: HybridFileEntity, imageView: ImageView) {
        loadIcon(context, startFlag == StartFlag.HASDOWNLOAD, crpToken, entity, imageView)
    }

    @JvmStatic
    fun setFileIconThumb(context: Context?, fileMode: Int, crpToken: String?, entity: HybridFileEntity, imageView: ImageView) {
        loadIcon(context, fileMode == 2, crpToken, entity, imageView)
    }

    private fun loadIcon(context: Context?, local: Boolean, crpToken: String?, entity: HybridFileEntity, imageView: ImageView) {
        val icon = if (entity.isDirectory) R.mipmap.folder else getTypeImage(entity.fileType)
        val visual = entity.fileType == TYPE_IMAGE || entity.fileType == TYPE_GIF || entity.fileType == TYPE_VIDEO
        if (!visual || context == null) {
            imageView.setImageResource(icon)
            return
        }
        val model: Any? = when {
            local -> File(entity.f_name ?: "")
            !crpToken.isNullOrEmpty() -> ImageUtils.getImageUrlSmallGlideUrlEncrption(entity)
            else -> ImageUtils.getImageUrlSmallGlideUrl(entity)
        }
        GlideApp.with(context).load(model).centerCrop().placeholder(icon).error(icon).into(imageView)
    }

    /** A drive task's icon: its thumbnail when asked for and there is one, else its type icon. */
    @JvmStatic
    fun loadBaiDuImage(imageView: ImageView, info: BaiDuFileInfoBean?, showThumbs: Boolean) {
        if (info == null) {
            imageView.setImageResource(R.mipmap.icon_file_unknown)
            return
        }
        val icon = getFileImage(info.fileName, info.isDir)
        if (showThumbs && !info.isDir && info.thumbsUrl.isNotEmpty()) {
            GlideApp.with(imageView).load(info.thumbsUrl).centerCrop().placeholder(icon).error(icon).into(imageView)
        } else {
            imageView.setImageResource(icon)
        }
    }

    /**
     * Puts the images (types 0 and 16) of list into imageList, in order, and returns the index of
     * target among them (0 when target is not one of them).
     */
    @JvmStatic
    fun getImageList(list: List<HybridFileEntity>?, target: HybridFileEntity?, imageList: MutableList<HybridFileEntity>): Int {
        var index = 0
        list?.forEach {
            if (it.fileType == TYPE_IMAGE || it.fileType == TYPE_GIF) {
                if (it === target) index = imageList.size
                imageList.add(it)
            }
        }
        return index
    }

    @JvmStatic
    fun getUserPath(partitionType: Int): String = USER_ROOT

    @JvmStatic
    fun getSafePath(): String = SAFE_PATH

    @JvmStatic
    fun getXunleiPath(): String = XUNLEI_PATH

    @JvmStatic
    fun isSpecialDir(name: String?): Boolean = name != null && SPECIAL_DIRS.contains(name.lowercase(Locale.ROOT))

    /**
     * The breadcrumb of currentPath from startPath: startPath, then each deeper folder.
     * "/a/b" from "/" gives "/", "/a", "/a/b". A path outside startPath counts from "/".
     */
    @JvmStatic
    fun getPathsInPath(currentPath: String?, startPath: String?): Array<String> {
        var start = trimEnd(if (startPath.isNullOrEmpty()) "/" else startPath)
        val current = trimEnd(if (currentPath.isNullOrEmpty()) start else currentPath)
        if (!isInside(current, start)) start = "/"
        val result = arrayListOf(start)
        appendSegments(result, start, current)
        return result.toTypedArray()
    }

    /**
     * The breadcrumb of a folder on the phone under the virtual root "/" that lists the download
     * folders: "/", then basePath's child folder on the way to currentPath, then each deeper one.
     * "/s/Download/x" with basePath "/s" gives "/", "/s/Download", "/s/Download/x".
     */
    @JvmStatic
    fun getPathsInPathForShare(currentPath: String?, basePath: String?): Array<String> {
        val result = arrayListOf("/")
        if (currentPath.isNullOrEmpty() || currentPath == "/") return result.toTypedArray()
        val current = trimEnd(currentPath)
        val base = trimEnd(if (basePath.isNullOrEmpty()) "/" else basePath)
        appendSegments(result, if (isInside(current, base)) base else "/", current)
        return result.toTypedArray()
    }

    private fun trimEnd(path: String): String = if (path.length > 1 && path.endsWith("/")) path.substring(0, path.length - 1) else path

    private fun isInside(path: String, parent: String): Boolean =
        parent == "/" || path == parent || path.startsWith("$parent/")

    private fun appendSegments(result: MutableList<String>, from: String, to: String) {
        if (to == from) return
        var acc = if (from == "/") "" else from
        to.substring(acc.length).split('/').filter { it.isNotEmpty() }.forEach {
            acc = "$acc/$it"
            result.add(acc)
        }
    }

    /** The last name of a path: "/a/b/" and "/a/b" give "b", "/" gives "". */
    @JvmStatic
    fun getPathLastName(path: String?): String {
        if (path.isNullOrEmpty()) return ""
        val p = trimEnd(path)
        return if (p == "/") "" else p.substring(p.lastIndexOf('/') + 1)
    }

    /** Like getPathLastName, but the root is named "/" so a title is never empty. */
    @JvmStatic
    fun getPathLastName2(path: String?): String = getPathLastName(path).ifEmpty { "/" }

    /** Where a path is, for a label: the disk's name (from its uuid), then the path inside it. */
    @JvmStatic
    fun showSelectName(path: String?, uuid: String?): String {
        if (path == SAFE_PATH) return UIUtils.getString(R.string.app_encrption_space)
        val disk = uuid?.let { DratanexServerDataManager.getInstance().diskName[it] }
            ?: UIUtils.getString(R.string.internal_storage)
        return if (path.isNullOrEmpty() || path == "/") disk else disk + trimEnd(path)
    }

    /** Like showSelectName, for a path in another user's space, named by nickname or number. */
    @JvmStatic
    fun showOtherPeopleName(path: String?, uuid: String?, dratanexNo: Int, nickName: String?): String {
        val owner = if (nickName.isNullOrEmpty()) dratanexNo.toString() else nickName
        val inside = if (path.isNullOrEmpty() || path == "/") "" else trimEnd(path)
        return UIUtils.getString(R.string.other_user_space, owner) + inside
    }

    /**
     * The everyday name of a well-known folder of the phone (camera, screenshots, downloads, WeChat,
     * QQ), or null.
     */
    @JvmStatic
    fun getAliasName(path: String?): String? {
        if (path.isNullOrEmpty()) return null
        val root = Environment.getExternalStorageDirectory().absolutePath
        val relative = trimEnd(path).removePrefix(root).lowercase(Locale.ROOT)
        val res = when (relative) {
            "/dcim/camera" -> R.string.alias_camera
            "/dcim/screenshots", "/pictures/screenshots" -> R.string.alias_screenshots
            "/download" -> R.string.alias_download
            "/pictures/weixin", "/tencent/micromsg/weixin" -> R.string.alias_wechat
            "/tencent/qq_images", "/pictures/qq" -> R.string.alias_qq
            else -> return null
        }
        return UIUtils.getString(res)
    }

    /** True for a readable folder whose entries can be listed. */
    @JvmStatic
    fun canListFiles(file: File?): Boolean = file != null && file.isDirectory && file.canRead() && file.listFiles() != null

    /** Deletes a file, or a folder with all it holds; true when nothing of it is left. */
    @JvmStatic
    fun deleteDir(file: File?): Boolean {
        if (file == null || !file.exists()) return true
        if (file.isDirectory) file.listFiles()?.forEach { deleteDir(it) }
        return file.delete()
    }

    /** A content URI other apps may read, for a file of the phone. */
    @JvmStatic
    fun getLocalFileUri(context: Context, file: File): Uri =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) FileProvider.getUriForFile(context, FILE_PROVIDER, file)
        else Uri.fromFile(file)

    /** The MediaStore URI of an image on the phone, or its FileProvider URI when it is not indexed. */
    @JvmStatic
    fun getPathUri(path: String, context: Context): Uri {
        val uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        context.contentResolver.query(uri, arrayOf(MediaStore.Images.Media._ID),
            MediaStore.Images.Media.DATA + "=?", arrayOf(path), null)?.use {
            if (it.moveToFirst()) return Uri.withAppendedPath(uri, it.getLong(0).toString())
        }
        return getLocalFileUri(context, File(path))
    }

    /**
     * Opens a file of the phone in another app chosen by its MIME type; forceChooser always asks
     * which app, newTask starts it in a task of its own. Tells the user when no app can open it.
     */
    @JvmStatic
    fun openunknown(file: File, context: Context, forceChooser: Boolean, newTask: Boolean) {
        val ext = extension(file.name)
        val mime = ext?.let { MimeTypeMap.getSingleton().getMimeTypeFromExtension(it) } ?: "*/*"
        var intent = Intent(Intent.ACTION_VIEW)
            .setDataAndType(getLocalFileUri(context, file), mime)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        if (forceChooser) intent = Intent.createChooser(intent, UIUtils.getString(R.string.open_with))
        if (newTask || context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(context, R.string.no_app_to_open, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Opens a NAS file from a listing: images in the viewer with the other images of the list,
     * videos and music in the player, anything else is offered for download.
     */
    @JvmStatic
    fun openRemoteDiskFile(attachActivity: MyActivity, targetModel: HybridFileEntity, allFileList: List<HybridFileEntity>?,
                           showHide: Boolean, backType: Int) {
        when (targetModel.fileType) {
            TYPE_IMAGE, TYPE_GIF -> {
                val images = ArrayList<HybridFileEntity>()
                val index = getImageList(allFileList, targetModel, images)
                IntentUtils.playImage(attachActivity, images, index, showHide, backType)
            }
            TYPE_VIDEO -> IntentUtils.playVideo(attachActivity, targetModel)
            TYPE_AUDIO -> IntentUtils.playAudio(attachActivity, targetModel)
            else -> IntentUtils.openFile(attachActivity, targetModel)
        }
    }

    /** Like openRemoteDiskFile for shared, favourite and backup lists (startFlag for the viewer). */
    @JvmStatic
    fun openRemoteDiskFileShare(activity: MyActivity, targetModel: HybridFileEntity, allFileList: List<HybridFileEntity>?,
                                isMe: Boolean, startFlag: Int) {
        when (targetModel.fileType) {
            TYPE_IMAGE, TYPE_GIF -> {
                val images = ArrayList<HybridFileEntity>()
                val index = getImageList(allFileList, targetModel, images)
                IntentUtils.playImageCollectionOrShareOrBackup(activity, images, index, isMe, startFlag)
            }
            TYPE_VIDEO -> IntentUtils.playVideo(activity, targetModel)
            TYPE_AUDIO -> IntentUtils.playAudio(activity, targetModel)
            else -> IntentUtils.openFile(activity, targetModel)
        }
    }

    /** Like openRemoteDiskFile inside the encrypted space, with its token. */
    @JvmStatic
    fun openRemoteDiskFileEn(activity: MyActivity, targetModel: HybridFileEntity, allFileList: List<HybridFileEntity>?, crpToken: String?) {
        when (targetModel.fileType) {
            TYPE_IMAGE, TYPE_GIF -> {
                val images = ArrayList<HybridFileEntity>()
                val index = getImageList(allFileList, targetModel, images)
                IntentUtils.playImageEncryption(activity, images, index, true, crpToken)
            }
            TYPE_VIDEO -> IntentUtils.playVideoEncrption(activity, targetModel)
            TYPE_AUDIO -> IntentUtils.playAudioEncrption(activity, targetModel)
            else -> IntentUtils.openFileEn(crpToken, activity, targetModel)
        }
    }

    /** Opens a downloaded file of the phone: images in the viewer, the rest in another app. */
    @JvmStatic
    fun openLocalDiskFile(activity: Activity, targetModel: HybridFileEntity, allFileList: List<HybridFileEntity>?) {
        if (targetModel.fileType == TYPE_IMAGE || targetModel.fileType == TYPE_GIF) {
            val images = ArrayList<HybridFileEntity>()
            val index = getImageList(allFileList, targetModel, images)
            IntentUtils.playImageHasDownload(activity, images, index, false)
        } else {
            openunknown(File(targetModel.f_name ?: ""), activity, false, true)
        }
    }

    /**
     * Draws the view into a PNG in the phone's Pictures (through MediaStore) and returns where it
     * went, or null when it could not be saved.
     */
    @JvmStatic
    fun viewSaveToImage(view: View): String? {
        if (view.width <= 0 || view.height <= 0) return null
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val values = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, "dratanex_${System.currentTimeMillis()}.png")
            put(MediaStore.Images.Media.MIME_TYPE, "image/png")
        }
        val resolver = view.context.contentResolver
        val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) ?: return null
        return try {
            resolver.openOutputStream(uri)?.use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) } ?: return null
            uri.toString()
        } catch (e: Exception) {
            resolver.delete(uri, null, null)
            null
        } finally {
            bitmap.recycle()
        }
    }
}
