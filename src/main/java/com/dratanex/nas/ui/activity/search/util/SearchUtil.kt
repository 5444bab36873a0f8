/*
 * Supports the search screen and the main-page function grid. It filters storage lists and turns
 * fuzzy-search server results into HybridFileEntity rows. It matches a keyword against local
 * function titles, either directly or through pinyin, and colors the matches in a TextView. It
 * also routes a tapped function item, or a server status or code, to the screen it opens. Tab
 * labels are loaded once from the tab_search array and read by index. Two Hawk flags drive the
 * "new" badges: updateNewStatus reads them, and execDLNAToRefresh and
 * execDuplicateRemovalToRefresh clear them.
 */
package com.dratanex.nas.ui.activity.search.util

import android.content.Context
import android.content.Intent
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.bumptech.glide.Glide
import com.hjq.toast.ToastUtils
import com.orhanobut.hawk.Hawk
import com.dratanex.DratanexNasConstants
import com.dratanex.DratanexServerDataManager
import com.dratanex.base.BaseActivity
import com.dratanex.base.utils.ContextUtils
import com.dratanex.business_app.appmodel.AlbumItemBean
import com.dratanex.business_app.appmodel.FuzzySearchItemRes
import com.dratanex.business_app.appmodel.FuzzySearchList
import com.dratanex.business_app.appmodel.FuzzySearchRes
import com.dratanex.business_app.appmodel.SecurityStatusQuery
import com.dratanex.business_app.appmodel.StorageInfoBean
import com.dratanex.business_app.appmodel.StorageListResponseBean
import com.dratanex.business_app.appmodel.server.ServerQueryOfflineResultBean
import com.dratanex.nas.R
import com.dratanex.nas.bean.ItemBean
import com.dratanex.nas.command.CheckRomVersionRunnable
import com.dratanex.nas.fun_imageviewer.bean.HybridFileEntity
import com.dratanex.nas.statistics.StatisticsUtils
import com.dratanex.nas.ui.activity.album.YearToDayActivity
import com.dratanex.nas.ui.activity.album.util.AlbumUtil
import com.dratanex.nas.ui.activity.diskshow.DiskShowActivity
import com.dratanex.nas.ui.activity.dlna.DlnaSettingActivity
import com.dratanex.nas.ui.activity.duplicate_removal.RemovalHomeActivity
import com.dratanex.nas.ui.activity.duplicate_removal.RemovalResultActivity
import com.dratanex.nas.ui.activity.duplicate_removal.RemovalScanningActivity
import com.dratanex.nas.ui.activity.enable_space.EnableSpaceActivity
import com.dratanex.nas.ui.activity.encryption_space.OpenEncrptionFailActivity
import com.dratanex.nas.ui.activity.file_manager.NewFileActivity
import com.dratanex.nas.ui.activity.file_manager.StartFlag
import com.dratanex.nas.ui.activity.login_encrption.LoginEncrptionActivity
import com.dratanex.nas.ui.activity.share.show.ShareSpaceActivity
import com.dratanex.nas.ui.activity.smb.register.SmbRegisterActivity
import com.dratanex.nas.ui.activity.smb.setting.SmbSettingActivity
import com.dratanex.nas.utils.DateFormatUtil
import com.dratanex.nas.utils.FileUtils
import com.dratanex.nas.utils.ImageUtils
import com.dratanex.nas.utils.MainPageDataProvider
import com.dratanex.nas.utils.MineUtil
import com.dratanex.nas.utils.RemovalUtil

import java.io.File
import java.util.Locale
import java.util.regex.Pattern

import net.sourceforge.pinyin4j.PinyinHelper
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination

object SearchUtil {
    //搜索 tab 标签列表
    private val titleList = mutableListOf<String>()

    /**
     * Runs on the first access to the object, so ContextUtils.getContext() must already return a
     * usable context before any SearchUtil member is touched.
     */
    init {
        val context = ContextUtils.getContext()
        val list = context.resources.getStringArray(R.array.tab_search)
        list.forEach {
            titleList.add(it)
        }
    }

    /**
     * Keeps storages whose type is 3, 1 or 4, in their original order. A null storages list gives
     * an empty list, never null.
     */
    fun getExternalDiskList(storeListResponseBean: StorageListResponseBean): List<StorageInfoBean> {
        val res: MutableList<StorageInfoBean> = mutableListOf()
        val storages = storeListResponseBean.storages
        if (null != storages) {
            storages.filter { it.type == 3 || it.type == 1 || it.type == 4 }.apply {
                res.addAll(this)
            }
        }
        return res
    }

    fun getCanUseExternalDiskList(storeListResponseBean: StorageListResponseBean): List<StorageInfoBean> {
        val res: MutableList<StorageInfoBean> = mutableListOf()
        val storages = storeListResponseBean.storages
        if (null != storages) {
            // Applies the same type filter as getExternalDiskList, then drops entries whose status
            // is 1, 4 or 5 or whose size is not positive. For example, type 1 with status 2 and
            // size 0 is dropped, while type 4 with status 0 and size 1024 is kept.
            storages.filter { it.type == 3 || it.type == 1 || it.type == 4 }.apply {
                this.filter {
                    it.status != 1 && it.status != 4 && it.status != 5 && it.size > 0
                }.apply {
                    res.addAll(this)
                }
            }
        }
        return res
    }

    /**
     * Returns true only when all seven category lists are null or empty. A single entry in any
     * category makes the result false.
     */
    fun isServerSearchResultEmpty(data: FuzzySearchRes): Boolean {
        return data.album.list.isNullOrEmpty() &&
                data.folder.list.isNullOrEmpty() &&
                data.image.list.isNullOrEmpty() &&
                data.video.list.isNullOrEmpty() &&
                data.audio.list.isNullOrEmpty() &&
                data.document.list.isNullOrEmpty() &&
                data.other.list.isNullOrEmpty()
    }

    /**
     * Trims the text, then replaces each character in U+4E00..U+9FA5 with its first pinyin4j
     * reading, in lowercase, without tone and with v for ü. When getFirst is set, only that
     * reading's first letter is used. Every other character, including inner spaces, is copied as
     * is. For example, "照片A" gives "zhaopianA" in full and "zpA" as initials.
     */
    private fun getPinyin(china: String, getFirst: Boolean): String {
        var chinaTemp = china
        var pinyin = ""
        var startFound = false
        var startIndex = 0
        var endIndex = chinaTemp.length - 1
        // First advances startIndex past leading blanks; the first non-blank flips startFound, and
        // from then on endIndex walks back over trailing blanks. Empty or all-blank input ends
        // with startIndex past endIndex, so the substring and the result are "".
        while (startIndex <= endIndex) {
            val curChar = if (startFound) chinaTemp[endIndex] else chinaTemp[startIndex]
            if (curChar <= ' ') {
                if (startFound) {
                    endIndex--
                } else {
                    startIndex++
                }
            } else {
                if (startFound) {
                    break
                }
                startFound = true
            }
        }
        // The end of subSequence is exclusive, hence endIndex + 1.
        chinaTemp = chinaTemp.subSequence(startIndex, endIndex + 1).toString()
        val chars = chinaTemp.toCharArray()
        val defaultFormat = HanyuPinyinOutputFormat()
        defaultFormat.caseType= HanyuPinyinCaseType.LOWERCASE
        defaultFormat.toneType= HanyuPinyinToneType.WITHOUT_TONE
        defaultFormat.vCharType= HanyuPinyinVCharType.WITH_V
        try {
            for (c in chars) {
                if (Pattern.compile("[\u4E00-\u9FA5]").matcher(c.toString()).find()) {
                    val readings = PinyinHelper.toHanyuPinyinStringArray(c, defaultFormat)
                    if (getFirst) {
                        // Only the first reading of a character with several readings is used, so
                        // a title matches by that reading alone.
                        pinyin += readings!![0].first().toString()
                    } else {
                        pinyin += readings!![0]
                    }
                } else {
                    pinyin += c
                }
            }
        } catch (e: BadHanyuPinyinOutputFormatCombination) {
            e.printStackTrace()
        }
        return pinyin
    }

    //功能项及其标题拼音
    data class PinyinData(var pinyin: String, val data: ItemBean)

    /**
     * An empty keyword returns an empty list. A keyword made only of CJK characters is matched as
     * a case-insensitive substring of each title. Any other keyword is matched against each
     * title's full pinyin, then against its initials. For example, "zp" misses "zhaopian" but
     * matches the initials "zp", so the item titled 照片 is found. A mixed keyword such as "照p"
     * takes the pinyin branch and matches nothing there, because pinyin strings hold no CJK
     * characters.
     */
    fun getLocalSearchItemList(keyword: String): List<ItemBean> {
        val matchedItems = mutableListOf<ItemBean>()
        if (keyword.isEmpty()) {
            return matchedItems
        }
        val pattern = Pattern.compile("[\u4e00-\u9fa5]+");
        val matcher = pattern.matcher(keyword)
        val list = getAllLocalFunctionItemList()
        /**
         * matches() needs the whole keyword to be CJK characters, not just part of it.
         */
        if (matcher.matches()) {
            list.filter { it.title.contains(keyword, true) }.apply {
                if (this.isNotEmpty()) {
                    matchedItems.addAll(this)
                }
            }
        } else {
            val pinyinList = mutableListOf<PinyinData>()
            val firstPinyinList = mutableListOf<PinyinData>()
            list.forEach {
                val pinyinData = PinyinData(getPinyin(it.title, false), it)
                pinyinList.add(pinyinData)
                val firstPinyinData = PinyinData(getPinyin(it.title, true), it)
                firstPinyinList.add(firstPinyinData)
            }
            pinyinList.filter { it.pinyin.contains(keyword, true) }.forEach {
                matchedItems.add(it.data)
            }
            firstPinyinList.filter { it.pinyin.contains(keyword, true) }.forEach {
                matchedItems.add(it.data)
            }
            // HashSet.add returns false for a title already seen. Duplicates found by both the
            // full-pinyin and the initials passes therefore keep only their first position. The
            // CJK branch is not deduplicated.
            if (matchedItems.isNotEmpty()) {
                val hashSet = HashSet<String>()
                return matchedItems.filter { hashSet.add(it.title) }.toMutableList()
            }
        }
        return matchedItems
    }

    /**
     *获取本地的功能列表
     */
    private fun getAllLocalFunctionItemList(): List<ItemBean> {
        val list = mutableListOf<ItemBean>()
        // The last entry of getAllItemData is left out. The entries from getUnuseItemData follow
        // the rest, so they sort after them in the results.
        list.addAll(MainPageDataProvider.getAllItemData().dropLast(1))
        list.addAll(MainPageDataProvider.getUnuseItemData())
        return list
    }


    /**
     * If compareStr does not contain the keyword, ignoring case, it is shown as plain text.
     * Otherwise both strings are uppercased with the default locale, and the keyword is quoted so
     * regex characters match literally. Each match range is colored in the original text. For
     * example, keyword "ab" in "xAbyab" colors positions 1..3 and 4..6.
     */
    fun setSpannableString(context: Context, textView: TextView, keyword: String, compareStr: String) {
        if (!compareStr.contains(keyword, true)) {
            textView.text = compareStr
            return
        }
        val ss = SpannableString(compareStr)
        val pattern = Pattern.compile(Pattern.quote(keyword.uppercase(Locale.getDefault())))
        pattern.matcher(compareStr.uppercase(Locale.getDefault())).apply {
            while (this.find()) {
                val curStr = compareStr.substring(this.start(), this.end())
                // The text at the match range is read back from the original string, and is
                // colored only if it equals the keyword, ignoring case.
                if (curStr.equals(keyword, true)) {
                    val span = ss?.let {
                        ForegroundColorSpan(
                            ContextCompat.getColor(context, R.color.color_17b34f)
                        )
                    }
                    ss?.setSpan(span, this.start(), this.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
        }
        textView.text = ss
    }

    /**
     * pos must be a valid index into the tab array, otherwise this throws
     * IndexOutOfBoundsException.
     */
    fun getTagStrByPos(pos: Int): String {
        return titleList[pos]
    }

    /**
     * Tags equal to positions 2 to 6 map to the dir, image, video, doc and audio types. Positions
     * 0 and 1, and any other string, give SERVER_TYPE_UNKNOWN. Positions are read in order, so the
     * array needs at least seven entries unless an earlier position matches.
     */
    fun getTypeByTag(tag: String): Int {
        if (tag == titleList[2]) {
            return DratanexNasConstants.SERVER_TYPE_DIR
        } else if (tag == titleList[3]) {
            return DratanexNasConstants.SERVER_TYPE_IMAGE
        } else if (tag == titleList[4]) {
            return DratanexNasConstants.SERVER_TYPE_VIDEO
        } else if (tag == titleList[5]) {
            return DratanexNasConstants.SERVER_TYPE_DOC
        } else if (tag == titleList[6]) {
            return DratanexNasConstants.SERVER_TYPE_AUDIO
        }
        return DratanexNasConstants.SERVER_TYPE_UNKNOWN
    }


    /**
     * Counts above 500 are shown as "500+", while 500 itself is shown as "500". The chosen text
     * fills the search_result_format string.
     */
    fun showSearchResult(context: Context, size: Int): String {
        var formatStr = ""
        if (size > 500) {
            formatStr = "500+"
        } else {
            formatStr = size.toString()
        }
        return context.getString(R.string.search_result_format, formatStr)
    }


    /**
     * Only a FuzzySearchItemRes produces entries; any other type, or a null or empty list, gives
     * an empty list. Each item is converted with the same dratanexNo, and order is kept.
     */
    fun getNasDiskFileListBySearch(
        data: Any,
        dratanexNo: Int = -1
    ): List<HybridFileEntity> {
        val list = mutableListOf<HybridFileEntity>()
        when (data) {
            is FuzzySearchItemRes -> {
                val tempList = data.list
                if (!tempList.isNullOrEmpty()) {
                    tempList.forEach {
                        list.add(getNasDiskFileBySearch(it, dratanexNo))
                    }
                }
            }
        }
        return list
    }

    /**
     * Builds one entity from a search hit. ctime, mtime and utime are multiplied by 1000 before
     * they are stored and before the date is formatted, so 1700 becomes 1700000. Directories get
     * size 0 and type 1, and files keep their size and get type 2.
     */
    fun getNasDiskFileBySearch(
        temp: FuzzySearchList,
        dratanexNo: Int = -1
    ): HybridFileEntity {
        val nasDiskbean = HybridFileEntity()
        nasDiskbean.size = if (temp.isDirectory) 0 else temp.size
        nasDiskbean.c_time = temp.ctime * 1000
        nasDiskbean.m_time = temp.mtime * 1000
        nasDiskbean.up_time = temp.utime * 1000
        nasDiskbean.f_name = temp.path
        nasDiskbean.type = if (temp.isDirectory) {
            1//文件夹
        } else {
            2
        }
        // A null path throws here. With no separator, lastIndexOf gives -1, so the whole path
        // becomes the name. "/a/b.jpg" gives "b.jpg".
        nasDiskbean.fileName =
            temp.path!!.substring(temp.path!!.lastIndexOf(File.separator) + 1)
        nasDiskbean.fileType =
            FileUtils.getTypeOfFile(temp.path, temp.isDirectory)
        nasDiskbean.date =
            DateFormatUtil.formatDateLocalChinese(nasDiskbean.m_time)
        nasDiskbean.is_share = temp.shared
        nasDiskbean.is_fav = temp.collected
        nasDiskbean.uuid = temp.uuid
        nasDiskbean.duration = temp.duration
        nasDiskbean.thumbs = temp.thumbs
        // Both URL calls receive the entity itself, so they come after path, uuid, fileType and
        // thumbs are set. Moving them up would build URLs from unset fields.
        nasDiskbean.thumbnailUrl =
            ImageUtils.getThumbImageLarge(
                nasDiskbean
            )
        nasDiskbean.originUrl =
            ImageUtils.getImageUrlOrigin(
                nasDiskbean
            )
        // For GIFs the thumbnail is replaced with the origin URL.
        if (nasDiskbean.fileType == FileUtils.TYPE_GIF) {
            nasDiskbean.thumbnailUrl = ImageUtils.getImageUrlOrigin(nasDiskbean)
        }
        // The default of -1 leaves the entity's dratanexNo untouched; only positive values are
        // written.
        if (dratanexNo > 0) {
            nasDiskbean.dratanexNo = dratanexNo
        }
        return nasDiskbean
    }

    fun execFunctionJump(
        context: Context, baseActivity: BaseActivity, itemBean: ItemBean, addStatistics: Boolean,
        clickBaiDu: () -> Any,
        clickEncryption: () -> Any,
        clickMore: () -> Any,
        clickSamba: () -> Any,
        clickUsb: () -> Any,
        clickDLNA: () -> Any,
        clickDuplicate: () -> Any,
    ) {
        // Dispatches on the item's icon resource id, not its title. Each branch records its
        // statistics event first when addStatistics is true. It then either opens a screen or runs
        // the caller's callback. An unknown id does nothing.
        when (itemBean.resPicId) {
            R.mipmap.icon_ui3_picture -> {//图片
                if (addStatistics) StatisticsUtils.getInstance().addStatistics("LLY0000063")
                YearToDayActivity.launch(context, 1)
            }
            R.mipmap.icon_ui3_video -> {//视频
                if (addStatistics) StatisticsUtils.getInstance().addStatistics("LLY0000064")
                YearToDayActivity.launch(context, 2)
            }
            R.mipmap.icon_ui3_audio -> {//音频
                if (addStatistics) StatisticsUtils.getInstance().addStatistics("LLY0000079")
                NewFileActivity.launchActivity(
                    context,
                    "",
                    "/",
                    context.getString(R.string.app_mainpage_item_audio),
                    StartFlag.AUDIO,
                    false
                )
            }
            R.mipmap.icon_ui3_doc -> {//⽂档/电⼦书
                if (addStatistics) StatisticsUtils.getInstance().addStatistics("LLY0000065")
                NewFileActivity.launchActivity(
                    context,
                    "",
                    "/",
                    context.getString(R.string.app_mainpage_item_doc),
                    StartFlag.DOC,
                    false
                )
            }
            R.mipmap.icon_ui3_xunlei -> {//迅雷下载
                if (addStatistics) StatisticsUtils.getInstance().addStatistics("LLY0000060")
                val intent = Intent()
                // The xunlei branch opens DiskShowActivity with showExternal set to false. The USB
                // branch opens the same screen without this extra.
                intent.putExtra("showExternal", false)
                intent.setClass(context, DiskShowActivity::class.java)
                context.startActivity(intent)
            }
            R.mipmap.icon_ui3_samba -> {//外部访问
                if (addStatistics) StatisticsUtils.getInstance().addStatistics("LLY0000061")
                clickSamba()
            }
            R.mipmap.icon_ui3_baidu -> {//百度⽹盘
                if (addStatistics) StatisticsUtils.getInstance().addStatistics("LLY0000062")
                clickBaiDu()
            }
            R.mipmap.icon_ui3_backup -> {//云备份/同步
                if (addStatistics) StatisticsUtils.getInstance().addStatistics("LLY0000059")
                NewFileActivity.launchActivity(
                    context,
                    "",
                    "/",
                    context.getString(R.string.backup),
                    StartFlag.BACKUP,
                    false
                )
            }
            R.mipmap.icon_ui3_encrption -> {//加密空间
                if (addStatistics) StatisticsUtils.getInstance().addStatistics("LLY0000078")
                clickEncryption()
            }
            R.mipmap.icon_ui3_usb -> {//外接存储（即USB）
                if (addStatistics) StatisticsUtils.getInstance().addStatistics("LLY0000076")
                val userInfo = DratanexServerDataManager.getInstance().serverLoginUserInfo
                // A logged-in user whose role is not 1 gets a toast when permission is -1, and
                // otherwise the clickUsb callback. If there is no user info, or the role is 1,
                // DiskShowActivity opens directly.
                if (userInfo != null && userInfo.role != 1) {
                    if (DratanexServerDataManager.getInstance().permission == -1) {
                        ToastUtils.show(R.string.app_please_contact_admin)
                    } else {
                        clickUsb()
                    }
                } else {
                    context.startActivity(Intent(context, DiskShowActivity::class.java))
                }
            }
            R.mipmap.icon_ui3_offlinedownload -> {//离线下载
                if (addStatistics) StatisticsUtils.getInstance().addStatistics("LLY0000075")
                // The download screen opens only from onRomVersionLatest. If
                // CheckRomVersionRunnable never calls that listener, nothing opens.
                baseActivity.post(
                    CheckRomVersionRunnable(
                        201223,
                        baseActivity,
                        object : CheckRomVersionRunnable.RomVersionLatestListener {
                            override fun onRomVersionLatest(releaseDate: String?) {
                                NewFileActivity.launchActivity(
                                    context,
                                    "",
                                    "/",
                                    context.getString(R.string.newhome_offline_download),
                                    StartFlag.OFFLINEDOWNLOAD,
                                    false
                                )
                            }
                        })
                )
            }
            R.mipmap.icon_ui3_dlna -> {//dlna
                if (addStatistics) StatisticsUtils.getInstance().addStatistics("LLY0000080")
                clickDLNA()
            }
            R.mipmap.icon_ui3_duplicate_removal -> {//重复文件清理
                if (addStatistics) StatisticsUtils.getInstance().addStatistics("LLY0000081")
                clickDuplicate()
            }
            R.mipmap.icon_ui3_share -> {//共享文件夹
                if (addStatistics) StatisticsUtils.getInstance().addStatistics("LLY0000077")
                val intent = Intent()
                intent.setClass(context, ShareSpaceActivity::class.java)
                context.startActivity(intent)
            }
            R.mipmap.icon_ui3_more -> {//更多
                if (addStatistics) StatisticsUtils.getInstance().addStatistics("LLY0000066")
                clickMore()
            }
        }
    }

    fun execClickDLNA(context: Context) {
        context.startActivity(Intent(context, DlnaSettingActivity::class.java));
    }

    /**
     * The flag reads as true until it has been stored. The first call stores false and runs the
     * callback, and later calls do nothing. updateNewStatus reads the same key, so the DLNA badge
     * hides after this refresh.
     */
    fun execDLNAToRefresh(refreshCallBack: () -> Any) {
        if (Hawk.get<Boolean>(
                "main_page_show_dlna_new",
                true
            )
        ) {
            Hawk.put("main_page_show_dlna_new", false)
            refreshCallBack()
        }
    }

    /**
     * Behaves like execDLNAToRefresh, but with the duplicate-removal key. It runs the callback at
     * most once until the stored flag is reset.
     */
    fun execDuplicateRemovalToRefresh(refreshCallBack: () -> Any) {
        if (Hawk.get<Boolean>(
                "main_page_show_duplicate_removal_new",
                true
            )
        ) {
            Hawk.put("main_page_show_duplicate_removal_new", false)
            refreshCallBack()
        }
    }

    /**
     * Not started opens the home screen. Scanning and exception stop open the scanning screen.
     * Completed, normal stop, deleting and delete completed open the result screen with the
     * status. Any other value does nothing.
     */
    fun execDuplicateRemovalJumpByStatus(context: Context, status: Int) {
        if (status == RemovalUtil.RemovalStatusEnum.SCAN_NOT_START.type) {//未开始扫描
            RemovalHomeActivity.launch(context)
        } else if (status == RemovalUtil.RemovalStatusEnum.SCANNING.type) {//扫描中
            RemovalScanningActivity.launch(context, status, false)
        } else if (status == RemovalUtil.RemovalStatusEnum.SCAN_COMPLETED.type) {//扫描完成
            RemovalResultActivity.launch(context, status)
        } else if (status == RemovalUtil.RemovalStatusEnum.SCAN_NORMAL_STOP.type) {//扫描正常停止
            RemovalResultActivity.launch(context, status)
        } else if (status == RemovalUtil.RemovalStatusEnum.SCAN_EXCEPTION_STOP.type) {//后台异常终止
            RemovalScanningActivity.launch(context, status, false)
        } else if (status == RemovalUtil.RemovalStatusEnum.SCAN_DELETING.type) {//删除中
            RemovalResultActivity.launch(context, status)
        } else if (status == RemovalUtil.RemovalStatusEnum.SCAN_DELETE_COMPLETED.type) {//删除完成
            RemovalResultActivity.launch(context, status)
        }
    }

    fun execStatusQuerySuc(context: Context, body: SecurityStatusQuery) {
        // Status 0 opens EnableSpaceActivity only for an online device login, and shows a toast
        // otherwise. Status 1 opens the encryption login. Any status other than 0, 1 or 2 is
        // ignored.
        when (body.status) {
            0 -> {//未启用
                if (DratanexServerDataManager.getInstance().deviceLoginType == DratanexServerDataManager.DEVICE_LOGIN_TYPE_ONLINE) {
                    context.startActivity(Intent(context, EnableSpaceActivity::class.java))
                } else {
                    ToastUtils.show(R.string.mainpage_cannot_enable_encrption_space)
                }
            }
            1 -> {//已启用
                context.startActivity(Intent(context, LoginEncrptionActivity::class.java))
            }
            2 -> {//硬盘不⾜，⽆法启⽤
                val diskInfo = body.list
                // The fail screen is opened only with exactly two disk entries. Null, empty or any
                // other size shows an error toast and returns.
                if (diskInfo.isNullOrEmpty() || diskInfo.size != 2) {
                    ToastUtils.show(R.string.app_opration_error)
                    return
                }
                val intent = Intent()
                intent.setClass(context, OpenEncrptionFailActivity::class.java)
                intent.putParcelableArrayListExtra("diskinfo", body.list)
                context.startActivity(intent)
            }
        }
    }

    fun execSamba(context: Context, body: ServerQueryOfflineResultBean?) {
        // A null reply is ignored. A null or empty offline_username opens registration, and any
        // other value opens the settings screen.
        if (body == null) {
            return
        }
        if (TextUtils.isEmpty(body.offline_username)) {
            context.startActivity(Intent(context, SmbRegisterActivity::class.java))
        } else {
            val intent = Intent()
            intent.setClass(context, SmbSettingActivity::class.java)
            context.startActivity(intent)
        }
    }

    fun execUsb(context: Context, permissionCode: Int) {
        // Code 0 shows the contact-admin toast, and 1 or 2 opens DiskShowActivity. Other codes do
        // nothing.
        when (permissionCode) {
            0 -> {
                ToastUtils.show(R.string.app_contract_admin_open_auth)
            }//需要管理员开放权限
            1, 2 -> {
                context.startActivity(Intent(context, DiskShowActivity::class.java))
            }
        }
    }

    fun showSearchAlbumImage(uuid: String, bgPath: String?, bgMTime: Long, imageView: ImageView) {
        // The default cover is used when bgPath is null or empty. Glide also shows it if loading
        // the built URL fails.
        var path: Any = R.mipmap.ic_album_edit_default_cover
        if (!bgPath.isNullOrEmpty()) {
            path = ImageUtils.getImageUrl(
                uuid,
                bgPath,
                bgMTime,
                bgMTime,
            )
        }
        Glide.with(imageView).load(path).error(R.mipmap.ic_album_edit_default_cover).centerCrop()
            .into(imageView)
    }

    /**
     * Labels are tried in order: personal upload, shared by self, nickname plus "shared", then
     * phone plus "shared". If none applies, the text is set to null, which clears any label left
     * on a recycled view.
     */
    fun showSearchAlbumCategory(context: Context, data: AlbumItemBean, textView: TextView) {
        var text: CharSequence? = null
        if (AlbumUtil.isPersonalUpload(data.shared)) {
            text = context.getString(R.string.personal_album)
        } else if (AlbumUtil.isSharedBySelf(data.dratanex_no)) {
            text = context.getString(R.string.shared_by_self)
        } else if (!data.nic_name.isNullOrEmpty()) {
            text = data.nic_name + context.getString(R.string.shared)
        } else if (!data.phone_no.isNullOrEmpty()) {
            text =
                MineUtil.getShowPhoneNo(data.phone_no) + context.getString(R.string.shared)
        }
        textView.text = text
    }

    /**
     * Splits the albums into three groups and keeps the original order within each: personal
     * uploads, then albums shared by self, then albums shared by others. The three conditions do
     * not overlap and together cover every item, so nothing is lost or repeated. An empty input
     * returns the same list instance, and any other input returns a new list.
     */
    fun sortAlbumDataList(dataList: MutableList<AlbumItemBean>): MutableList<AlbumItemBean> {
        if (dataList.isEmpty()) {
            return dataList
        }
        //个人上传置于首位
        val tempList = mutableListOf<AlbumItemBean>()
        val canPersonalUploadList = dataList.filter {
            AlbumUtil.isPersonalUpload(it.shared)
        }
        if (canPersonalUploadList.isNotEmpty()) {
            tempList.addAll(canPersonalUploadList)
        }
        //我分享的
        val canSharedSelfList = dataList.filter {
            !AlbumUtil.isPersonalUpload(it.shared) && AlbumUtil.isSharedBySelf(it.dratanex_no)
        }
        if (canSharedSelfList.isNotEmpty()) {
            tempList.addAll(canSharedSelfList)
        }
        //他人分享
        val canSharedAnotherList = dataList.filter {
            !AlbumUtil.isPersonalUpload(it.shared) && !AlbumUtil.isSharedBySelf(it.dratanex_no)
        }
        if (canSharedAnotherList.isNotEmpty()) {
            tempList.addAll(canSharedAnotherList)
        }
        return tempList
    }

    fun isContainsServerItem(itemName: String, dataList: MutableList<ItemBean>): Boolean {
        // Matches by exact, case-sensitive title equality.
        return dataList.any { it.title == itemName }
    }

    fun updateNewStatus(
        iv: ImageView,
        editMode: Boolean,
        itemBean: ItemBean,
        dlnaStr: String,
        removalStr: String
    ) {
        // The badge is visible only outside edit mode and while the matching Hawk flag is still
        // true, which it is until stored. The DLNA title is checked first, so if both strings are
        // equal, the DLNA flag decides. Every other item is set to GONE.
        iv.visibility = if (itemBean.title == dlnaStr) {
            if (!editMode && Hawk.get<Boolean>(
                    "main_page_show_dlna_new",
                    true
                )
            ) View.VISIBLE else View.GONE
        } else if (itemBean.title == removalStr && !editMode) {
            if (Hawk.get<Boolean>(
                    "main_page_show_duplicate_removal_new",
                    true
                )
            ) View.VISIBLE else View.GONE
        } else {
            View.GONE
        }
    }
}
