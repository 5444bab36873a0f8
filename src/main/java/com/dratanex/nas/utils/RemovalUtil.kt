/*
 * Holds the constants of a duplicate-file scan (a status key, a query delay, a bus key, scan type
 * codes and a status enum) and converts its requests and results. getStartSearchReq wraps its
 * arguments into a RemovalStartScanReq. getShowRemovalFileList turns a query result's groups into
 * lists of HybridFileEntity, filling in size, scaled timestamps, names, file type, sharing flags
 * and image URLs.
 */
package com.dratanex.nas.utils

import com.dratanex.business_app.apprequest.RemovalStartScanItemReq
import com.dratanex.business_app.apprequest.RemovalStartScanReq
import com.dratanex.nas.fun_imageviewer.bean.HybridFileEntity
import com.dratanex.nas.ui.activity.duplicate_removal.RemovalResultViewModel
import java.io.File

object RemovalUtil {
    const val SCAN_STATUS = "scan_status"

    const val SCAN_QUERY_DELAY_TIME = 3000L


    const val SCAN_BACK_BUS = "SCAN_BACK_BUS"

    // 扫描类型，磁盘内扫描，所有空间重复扫描，两者重复扫描
    const val SCAN_DISK_INNER = 0
    /**
     * These codes are the fromType values that getStartSearchReq accepts.
     */
    const val SCAN_GLOBAL = 1
    const val SCAN_ONE_OF_TWO = 2


    // 状态 1：未开始扫描   2：扫描中   3：扫描完成   4：扫描正常停止 5：扫描异常停止 6：删除中 7:删除完成
    enum class RemovalStatusEnum(var type: Int) {
        /**
         * type holds the numeric code from the comment above, while each ordinal is one lower
         * (SCAN_NOT_START has ordinal 0 and type 1), so match server codes against type, not
         * ordinal.
         */
        SCAN_NOT_START(1),
        SCANNING(2),
        SCAN_COMPLETED(3),
        SCAN_NORMAL_STOP(4),
        SCAN_EXCEPTION_STOP(5),
        SCAN_DELETING(6),
        SCAN_DELETE_COMPLETED(7)
    }


    /**
     * 开始扫描的请求
     * fromType 扫描类型: 0 磁盘内判重，1 所有磁盘算重，2 两者选一做判重对比源和目标
    diskName  2的对比源磁盘名称，0或者1不需要填值
    pathList  path:3的参数具体扫描磁盘+全路径(格式： 磁盘源#路径)，如文字，图片等
     */
    fun getStartSearchReq(fromType : Int,diskName : String?,  pathList: List<RemovalStartScanItemReq>): RemovalStartScanReq {
        // No checks are made. diskName is passed through as given, including null for scan types 0
        // and 1.
        return RemovalStartScanReq(fromType, diskName, pathList)

    }

    /**
     * Returns one inner list per result group that has children. Groups with no children are
     * dropped, so outer indices need not match model.data. Any model that is not a
     * QueryRemovalResult gives an empty list. dratanexNo <= 0 (default -1) leaves each entity's own
     * dratanexNo.
     */
    fun getShowRemovalFileList(model: Any, dratanexNo: Int = -1): MutableList<List<HybridFileEntity>> {
        var fileTypeScanGroup: MutableList<List<HybridFileEntity>> = mutableListOf()
        if (model is RemovalResultViewModel.QueryRemovalResult) {
            if (model.data?.isNotEmpty() == true) {
                model.data?.forEach {
                    if (it.child?.isNotEmpty() == true) {
                        var hybridFileEntityList = mutableListOf<HybridFileEntity>()
                        for (result in it.child) {
                            val hybridFileEntity = HybridFileEntity()
                            // Directories always get size 0, whatever result.size holds.
                            hybridFileEntity.size = if (result.isDirectory) 0 else result.size
                            // The three timestamps are multiplied by 1000, so 1500 becomes
                            // 1500000, converting seconds into the milliseconds stored on the
                            // entity.
                            hybridFileEntity.c_time = result.ctime * 1000
                            hybridFileEntity.m_time = result.mtime * 1000
                            hybridFileEntity.up_time = result.utime * 1000
                            hybridFileEntity.f_name = result.path
                            // 1 marks a directory and 2 a file.
                            hybridFileEntity.type = if (result.isDirectory) 1 else 2
                            // Keeps the text after the last separator, so "/a/b.jpg" gives
                            // "b.jpg". With no separator, lastIndexOf returns -1, +1 gives 0 and
                            // the whole path is kept.
                            val filename: String =
                                result.path.substring(result.path.lastIndexOf(File.separator) + 1)
                            hybridFileEntity.fileName = filename
                            hybridFileEntity.fileType = FileUtils.getTypeOfFile(
                                result.path,
                                result.isDirectory
                            )
                            // This reads m_time after scaling, so it has to stay below the m_time
                            // assignment.
                            hybridFileEntity.date =
                                DateFormatUtil.formatDateLocalChinese(hybridFileEntity.m_time)
                            hybridFileEntity.is_share = result.shared
                            hybridFileEntity.is_fav = result.collected
                            hybridFileEntity.uuid = result.uuid
                            hybridFileEntity.duration = result.duration
                            hybridFileEntity.thumbs = result.thumbs
                            // Both URL helpers take the whole entity, so they run after the fields
                            // above are filled.
                            hybridFileEntity.thumbnailUrl = ImageUtils.getThumbImageLarge(
                                hybridFileEntity
                            )
                            hybridFileEntity.originUrl = ImageUtils.getImageUrlOrigin(hybridFileEntity)
                            // For GIF files, the large thumbnail is replaced with the origin URL.
                            if (hybridFileEntity.fileType == FileUtils.TYPE_GIF) {
                                hybridFileEntity.thumbnailUrl = ImageUtils.getImageUrlOrigin(
                                    hybridFileEntity
                                )
                            }
                            if (dratanexNo > 0) {
                                hybridFileEntity.dratanexNo = dratanexNo
                            }
                            hybridFileEntityList.add(hybridFileEntity)
                        }
                        if (hybridFileEntityList.isNotEmpty()) {
                            fileTypeScanGroup.add(hybridFileEntityList)
                        }
                    }
                }
            }
        }
        return fileTypeScanGroup
    }
}
