/*
 * Works out which file actions are enabled for the current selection, and holds the sort and
 * list/grid display preferences used by the file screens. getMode picks a builder by StartFlag,
 * and each builder returns an Int made by adding distinct power-of-two values. No value is added
 * twice, so the sum acts as a bitmask. The sort order is read from the default MMKV store under
 * "order_tag", and the list/grid choice is read from Hawk under "DEFAULT_VIEW_LIST_DISPLAY". The
 * icon setters and getAdapterItemList read these stored values on each call, so a change shows on
 * the next call.
 */
package com.dratanex.nas.ui.activity.file_manager.util

import android.content.Intent
import android.widget.ImageView
import com.orhanobut.hawk.Hawk
import com.tencent.mmkv.MMKV
import com.dratanex.base.BaseActivity
import com.dratanex.base.BaseAdapterItem
import com.dratanex.nas.R
import com.dratanex.nas.fun_imageviewer.bean.HybridFileEntity
import com.dratanex.nas.ui.activity.diskselect.DiskSelectActivity
import com.dratanex.nas.ui.activity.file_manager.StartFlag
import com.dratanex.nas.ui.activity.file_manager.StartFlag.*
import com.dratanex.nas.ui.activity.main.fragment.file.adapter.DisplayGridItem
import com.dratanex.nas.ui.activity.main.fragment.file.adapter.DisplayListItem

/**
 * Stateless singleton: every member reads its arguments or the shared MMKV/Hawk stores, so it can
 * be called from any screen without setup.
 */
object NewFileUtil {
    /**
     * 获取功能的列表
     */
    fun getMode(selectedFileList: List<HybridFileEntity>,
                startFlag: StartFlag,
                isMe: Boolean = true,
                path: String = "",
                isExternal: Boolean = false): Int {
        // The when is exhaustive over StartFlag, so a new enum entry will not compile until it
        // gets a branch here. HASDOWNLOAD, DOC and AUDIO call getModeRemote with isExternal left
        // false, so only REMOTE, RECYCLERBIN and XUNLEI pass isExternal through.
        return when (startFlag) {
            REMOTE -> getModeRemote(selectedFileList, isExternal)
            HASDOWNLOAD -> getModeRemote(selectedFileList)//和远程功能一致
            SHARE -> getModeShare(selectedFileList, isMe)
            COLLECTION -> getModeCollect(selectedFileList)
            BACKUP -> getModeBackup(selectedFileList, path)
            OFFLINEDOWNLOAD -> getModeBackup(selectedFileList, path)//和备份功能一致
            DOC -> getModeRemote(selectedFileList)//和远程功能一致
            AUDIO -> getModeRemote(selectedFileList)//和远程功能一致
            RECYCLERBIN -> getModeRemote(selectedFileList, isExternal)
            XUNLEI -> getModeRemote(selectedFileList, isExternal)
            MINESHARE -> getModeRemoteMineShare(selectedFileList, isExternal)
        }

    }


    /**
     * Same rules as getModeRemote but without 512, 64 or 2. Example: two files, both shared and
     * both favourited, give 0+0+256+128+0+16+0+4+0 = 404.
     */
    fun getModeRemoteMineShare(selectedFileList: List<HybridFileEntity>,isExternal: Boolean = false): Int {
        //存在文件都没选中时,采用默认布局；
        if (selectedFileList.size == 0) return 3072
        //远程路径 部分未共享 采用置为共享（可点击）功能（否则采用non）
        var func_shar = 2048
        if (selectedFileList.size > 0) {
            val shareSize = selectedFileList.filter { it.is_share == 1 || it.is_share == 2 }.size
            func_shar = if (selectedFileList.size == shareSize) {
                //完全共享 采用non
                0
            } else {
                //部分共享 采用置为共享（可点击）功能（否则采用non）
                2048
            }
        }

        //收藏 部分未收藏 采用置为收藏（可点击）功能（否则采用non）
        var func_fav = 1024
        if (selectedFileList.size > 0) {
            val collectSize = selectedFileList.filter { it.is_fav == 1 }.size
            func_fav = if (selectedFileList.size == collectSize) {
                //完全收藏 采用non
                0
            } else {
                //部分收藏 采用置为收藏（可点击）功能（否则采用non）
                1024
            }
        }

        //只有一个选中,并且不是文件夹
        var func_single_file = 32
        if (selectedFileList.size > 1) {
            func_single_file = 0
        } else {
            if (selectedFileList.filter { it.isDirectory }.size > 0) {
                //有选中项是文件夹 采用non
                func_single_file = 0
            }
        }
        //只有一个选中时才有的功能
        val isSingle = selectedFileList.size <= 1

        // isSingle is true here only for exactly one item, because an empty list has already
        // returned 3072.
        val sum = func_shar + func_fav + 256 + 128 + func_single_file + 16 +
                (if (isSingle) 8 else 0) + (if (isExternal) 0 else 4) + (if (isSingle) 1 else 0)

        return sum
    }



    /**
     * 3072 for an empty selection is 2048+1024, meaning share and favourite are on. Share drops to
     * 0 only when every item has is_share 1 or 2, and favourite drops to 0 only when every item
     * has is_fav 1.
     */
    fun getModeRemote(
        selectedFileList: List<HybridFileEntity>,
        isExternal: Boolean = false
    ): Int {
        //存在文件都没选中时,采用默认布局；
        if (selectedFileList.size == 0) return 3072
        //远程路径 部分未共享 采用置为共享（可点击）功能（否则采用non）
        var func_shar = 2048
        if (selectedFileList.size > 0) {
            val shareSize = selectedFileList.filter { it.is_share == 1 || it.is_share == 2 }.size
            func_shar = if (selectedFileList.size == shareSize) {
                //完全共享 采用non
                0
            } else {
                //部分共享 采用置为共享（可点击）功能（否则采用non）
                2048
            }
        }

        //收藏 部分未收藏 采用置为收藏（可点击）功能（否则采用non）
        var func_fav = 1024
        if (selectedFileList.size > 0) {
            val collectSize = selectedFileList.filter { it.is_fav == 1 }.size
            func_fav = if (selectedFileList.size == collectSize) {
                //完全收藏 采用non
                0
            } else {
                //部分收藏 采用置为收藏（可点击）功能（否则采用non）
                1024
            }
        }

        //只有一个选中,并且不是文件夹
        var func_single_file = 32
        // 32 is kept only when exactly one item is selected and it is not a directory.
        if (selectedFileList.size > 1) {
            func_single_file = 0
        } else {
            if (selectedFileList.filter { it.isDirectory }.size > 0) {
                //有选中项是文件夹 采用non
                func_single_file = 0
            }
        }
        //只有一个选中时才有的功能
        val isSingle = selectedFileList.size <= 1

        // Example: one non-directory file, not shared, not favourited, not external, gives
        // 2048+1024+512+256+128+64+32+16+8+4+2+1 = 4095. The same file with isExternal true loses
        // 64 and 4, giving 4027.
        val sum = func_shar + func_fav + 512 + 256 + 128 + (if (isExternal) 0 else 64) +
                func_single_file + 16 + (if (isSingle) 8 else 0) + (if (isExternal) 0 else 4) + 2 +
                (if (isSingle) 1 else 0)

        return sum
    }

    /**
     * 分享
     */
    fun getModeShare(selectedFileList: List<HybridFileEntity>, isMe: Boolean): Int {
        // When isMe is false, the sum leaves out 64, 16, 8 and 4. Example: one unshared,
        // unfavourited file that is not the user's own gives 2048+1024+256+128+32+1 = 3489.
        if (selectedFileList.size == 0) return 3072
        //远程路径 部分未共享 采用置为共享（可点击）功能（否则采用non）
        var func_shar = 2048
        if (selectedFileList.size > 0) {
            val shareSize = selectedFileList.filter { it.is_share == 1 || it.is_share == 2 }.size
            func_shar = if (selectedFileList.size == shareSize) {
                //完全共享 采用non
                0
            } else {
                //部分共享 采用置为共享（可点击）功能（否则采用non）
                2048
            }
        }

        //收藏 部分未收藏 采用置为收藏（可点击）功能（否则采用non）
        var func_fav = 1024
        if (selectedFileList.size > 0) {
            val collectSize = selectedFileList.filter { it.is_fav == 1 }.size
            func_fav = if (selectedFileList.size == collectSize) {
                //完全收藏 采用non
                0
            } else {
                //部分收藏 采用置为收藏（可点击）功能（否则采用non）
                1024
            }
        }

        //只有一个选中,并且不是文件夹
        var func_single_file = 32
        if (selectedFileList.size > 1) {
            func_single_file = 0
        } else {
            if (selectedFileList.filter { it.isDirectory }.size > 0) {
                //有选中项是文件夹 采用non
                func_single_file = 0
            }
        }
        //只有一个选中时才有的功能
        val isSingle = selectedFileList.size <= 1

        //不是自己的分享时 去掉 64、16、8、4
        val sum = func_shar + func_fav + 256 + 128 + (if (isMe) 64 else 0) + func_single_file +
                (if (isMe) 16 else 0) + (if (isMe && isSingle) 8 else 0) + (if (isMe) 4 else 0) +
                (if (isSingle) 1 else 0)
        return sum
    }

    /**
     * 收藏
     */
    fun getModeCollect(selectedFileList: List<HybridFileEntity>): Int {
        // 64 and 4 are always included here, with no external or owner condition. 512 and 2 are
        // never added.
        if (selectedFileList.size == 0) return 3072
        //远程路径 部分未共享 采用置为共享（可点击）功能（否则采用non）
        var func_shar = 2048
        if (selectedFileList.size > 0) {
            val shareSize = selectedFileList.filter { it.is_share == 1 || it.is_share == 2 }.size
            func_shar = if (selectedFileList.size == shareSize) {
                //完全共享 采用non
                0
            } else {
                //部分共享 采用置为共享（可点击）功能（否则采用non）
                2048
            }
        }

        //收藏 部分未收藏 采用置为收藏（可点击）功能（否则采用non）
        var func_fav = 1024
        if (selectedFileList.size > 0) {
            val collectSize = selectedFileList.filter { it.is_fav == 1 }.size
            func_fav = if (selectedFileList.size == collectSize) {
                //完全收藏 采用non
                0
            } else {
                //部分收藏 采用置为收藏（可点击）功能（否则采用non）
                1024
            }
        }

        //只有一个选中,并且不是文件夹
        var func_single_file = 32
        if (selectedFileList.size > 1) {
            func_single_file = 0
        } else {
            if (selectedFileList.filter { it.isDirectory }.size > 0) {
                //有选中项是文件夹 采用non
                func_single_file = 0
            }
        }
        //只有一个选中时才有的功能
        val isSingle = selectedFileList.size <= 1

        val sum = func_shar + func_fav + 256 + 128 + 64 + func_single_file + 16 +
                (if (isSingle) 8 else 0) + 4 + (if (isSingle) 1 else 0)
        return sum
    }

    /**
     * 备份
     */
    fun getModeBackup(selectedFileList: List<HybridFileEntity>, path: String = ""): Int {
        // The only input that differs from the remote mask is path. 8 is added only for a single
        // selection when path is not exactly "/". 64 and 4 are always set.
        if (selectedFileList.size == 0) return 3072
        //远程路径 部分未共享 采用置为共享（可点击）功能（否则采用non）
        var func_shar = 2048
        if (selectedFileList.size > 0) {
            val shareSize = selectedFileList.filter { it.is_share == 1 || it.is_share == 2 }.size
            func_shar = if (selectedFileList.size == shareSize) {
                //完全共享 采用non
                0
            } else {
                //部分共享 采用置为共享（可点击）功能（否则采用non）
                2048
            }
        }

        //收藏 部分未收藏 采用置为收藏（可点击）功能（否则采用non）
        var func_fav = 1024
        if (selectedFileList.size > 0) {
            val collectSize = selectedFileList.filter { it.is_fav == 1 }.size
            func_fav = if (selectedFileList.size == collectSize) {
                //完全收藏 采用non
                0
            } else {
                //部分收藏 采用置为收藏（可点击）功能（否则采用non）
                1024
            }
        }

        //只有一个选中,并且不是文件夹
        var func_single_file = 32
        if (selectedFileList.size > 1) {
            func_single_file = 0
        } else {
            if (selectedFileList.filter { it.isDirectory }.size > 0) {
                //有选中项是文件夹 采用non
                func_single_file = 0
            }
        }
        //只有一个选中时才有的功能
        val isSingle = selectedFileList.size <= 1
        //根路径 "/" 时去掉 8
        val sum = func_shar + func_fav + 512 + 256 + 128 + 64 + func_single_file + 16 +
                (if (path != "/" && isSingle) 8 else 0) + 4 + 2 + (if (isSingle) 1 else 0)
        return sum
    }

    /**
     * 添加需要共享的文件到 共享中
     */
    fun addShareFile(baseActivity: BaseActivity, action: () -> Unit) {
        // DiskSelectActivity receives the "moveIntoEncrption" extra set to "moveIntoShare", plus
        // "noUsb" true.
        val intent = Intent()
        intent.setClass(baseActivity, DiskSelectActivity::class.java)
        intent.putExtra("moveIntoEncrption", "moveIntoShare")
        intent.putExtra("noUsb", true)
        // The callback runs action for every result, whatever resultCode is and even if data is
        // null. The caller must refresh or check state itself.
        baseActivity.startActivityForResult(intent, object : BaseActivity.ActivityCallback {
            override fun onActivityResult(resultCode: Int, data: Intent?) {
                action()
            }
        })
        // Passing 0, 0 turns off the transition animation for the activity just started.
        baseActivity.overridePendingTransition(0, 0)
    }

    /**
     * 加密文件
     */
    fun getModeEncrption(selectedFileList: List<HybridFileEntity>): Int {
        // No branch of getMode calls this builder. Unlike the others, 256 depends on there being
        // no directory in the selection, and 128, 64, 16 and 4 are never added.
        if (selectedFileList.size == 0) return 3072
        //远程路径 部分未共享 采用置为共享（可点击）功能（否则采用non）
        var func_shar = 2048
        if (selectedFileList.size > 0) {
            val shareSize = selectedFileList.filter { it.is_share == 1 || it.is_share == 2 }.size
            func_shar = if (selectedFileList.size == shareSize) {
                //完全共享 采用non
                0
            } else {
                //部分共享 采用置为共享（可点击）功能（否则采用non）
                2048
            }
        }

        //收藏 部分未收藏 采用置为收藏（可点击）功能（否则采用non）
        var func_fav = 1024
        if (selectedFileList.size > 0) {
            val collectSize = selectedFileList.filter { it.is_fav == 1 }.size
            func_fav = if (selectedFileList.size == collectSize) {
                //完全收藏 采用non
                0
            } else {
                //部分收藏 采用置为收藏（可点击）功能（否则采用non）
                1024
            }
        }

        //有选中项是文件夹 采用non
        var func_no_dir = 256
        // Any directory in the selection clears 256, even when other files are selected as well.
        if (selectedFileList.filter { it.isDirectory }.size > 0) {
            func_no_dir = 0
        }
        //只有一个选中,并且不是文件夹
        var func_single_file = 32
        if (selectedFileList.size > 1) {
            func_single_file = 0
        } else {
            if (selectedFileList.filter { it.isDirectory }.size > 0) {
                //有选中项是文件夹 采用non
                func_single_file = 0
            }
        }
        //只有一个选中时才有的功能
        val isSingle = selectedFileList.size <= 1

        // Example: one non-directory file, unshared and unfavourited, gives
        // 2048+1024+512+256+32+8+2+1 = 3883.
        val sum = func_shar + func_fav + 512 + func_no_dir + func_single_file +
                (if (isSingle) 8 else 0) + 2 + (if (isSingle) 1 else 0)
        return sum
    }

    fun initSortUI(ivSort: ImageView) {
        // With no stored value this defaults to "5", the descending icon. Odd codes show the
        // descending icon and even codes the ascending one. Any other value leaves the current
        // image unchanged. The !! throws if defaultMMKV returns null.
        when (MMKV.defaultMMKV()!!.decodeString("order_tag", "5")) {
            "1", "3", "5" -> {
                ivSort.setImageResource(R.mipmap.ic_sort_desc)
            }
            "2", "4", "6" -> {
                ivSort.setImageResource(R.mipmap.ic_sort_asce)
            }
        }
    }

    fun getFileOrder(): String {
        // Falls back to "5" both when the key is missing and when defaultMMKV returns null, so
        // callers never get null.
        return MMKV.defaultMMKV()?.decodeString("order_tag", "5") ?: "5"
    }

    /**
     * 返回 是否是列表显示
     */
    fun isDisplayList(): Boolean {
        // Defaults to true, so list view is used until the user switches.
        return Hawk.get("DEFAULT_VIEW_LIST_DISPLAY", true)
    }

    fun changeDisplayList(ivDisplay: ImageView) {
        // The stored flag must be flipped before initDisplayUI runs, because that method reads the
        // new value back to choose the icon.
        Hawk.put("DEFAULT_VIEW_LIST_DISPLAY", !isDisplayList())
        initDisplayUI(ivDisplay)
    }

    /**
     * Returns an empty list for empty input. useGrid = false forces list items even when the
     * stored mode is grid.
     */
    fun getAdapterItemList(dataList: List<HybridFileEntity>, useGrid: Boolean=true): List<BaseAdapterItem> {
        val adapterList = arrayListOf<BaseAdapterItem>()
        // isDisplayList is read again for each item. Grid items also get their position index,
        // while list items get only the entity.
        dataList.forEachIndexed { index, hybridFileEntity ->
            adapterList.add(if (!isDisplayList() && useGrid) DisplayGridItem(hybridFileEntity, index) else DisplayListItem(hybridFileEntity))
        }
        return adapterList
    }

    /**
     * The icon shows the current mode: the list icon while list display is on, and the grid icon
     * otherwise.
     */
    fun initDisplayUI(ivDisplay: ImageView) {
        //显示
        ivDisplay.setImageResource(if (isDisplayList()) R.mipmap.ic_display_list else R.mipmap.ic_display_grid)
    }

    /**
     * 获取当前文件排序 显示时间
     */
    fun getFileSortShowTime(hybridFileEntity: HybridFileEntity):Long{
        // For fileType 0, 16 or 1 the first positive value among etime and m_time is used. Other
        // types skip etime. up_time is the fallback in both cases, even if it is not positive.
        return when (hybridFileEntity.fileType) {
            0, 16, 1 -> {
                if (hybridFileEntity.etime > 0) hybridFileEntity.etime else {
                    if (hybridFileEntity.m_time > 0) hybridFileEntity.m_time else hybridFileEntity.up_time
                }
            }
            else -> {
                if (hybridFileEntity.m_time > 0) hybridFileEntity.m_time else hybridFileEntity.up_time
            }
        }
    }
    /**
     * Several flags share a code: SHARE and MINESHARE both give 1, and DOC and AUDIO both give 12.
     * The result cannot be mapped back to a single StartFlag.
     */
    fun startFlagToModeFlag(startFlag: StartFlag):Int{
        return when(startFlag){
            REMOTE -> 11
            SHARE -> 1
            MINESHARE -> 1
            COLLECTION -> 2
            BACKUP -> 3
            OFFLINEDOWNLOAD -> 5
            HASDOWNLOAD -> 6
            DOC -> 12
            AUDIO -> 12
            RECYCLERBIN -> 10
            XUNLEI -> 8
        }
    }
}
