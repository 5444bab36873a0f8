/*
 * Turns the user's WeChat backup category switches into an array of integer type codes, and
 * separately lists the external-storage folders to scan for WeChat files.
 */
package com.lzy.okserver.backup

import android.os.Environment
import java.io.File
import java.io.Serializable

data class WxBackupTypeConfig(
    /**
     * 微信图片
     */
    var image: Boolean = false,

    /**
     * 微信语音
     */
    var audio: Boolean = false,

    /**
     * 微信视频
     */
    var video: Boolean = false,

    /**
     * 微信文档
     */
    var Document: Boolean = false,

    /**
     * 其他
     */
    var other: Boolean = false,
) : Serializable {

    /**
     * 获取当前微信备份文件类型数组
     */
    fun getCurrentWxBackupTypes(): IntArray {
        // Codes are added in a fixed order (image, audio, video, Document, other), whatever the
        // order the flags were set in. For example, image and video true gives [1002, 1003], and
        // all false gives an empty array.
        val list = ArrayList<Int>()
        if (image) {
            list.add(1002)
        }
        if (audio) {
            list.add(1001)
        }
        if (video) {
            list.add(1003)
        }
        if (Document) {
            list.add(1004)
        }
        if (other) {
            list.add(1000)
        }
        // Copies the boxed list into a primitive IntArray of the same length and order.
        val result = IntArray(list.size)
        for (i in list.indices) {
            result[i] = list[i]
        }
        return result
    }

    companion object {
        fun getWxBackupFolders(): Array<String> {
            val tencentWxPath = File(Environment.getExternalStorageDirectory(), "Tencent/MicroMsg")
            val androidDataWxPath = File(Environment.getExternalStorageDirectory(), "Android/data/com.tencent.mm/MicroMsg")

            // The Pictures and Download WeiXin folders are always included without an existence
            // check. Each MicroMsg root adds its two subfolders only when it exists as a
            // directory, so the result holds 2, 4 or 6 paths.
            val array = arrayListOf<String>()
            array.add(File(Environment.getExternalStorageDirectory(), "Pictures/WeiXin").absolutePath)
            array.add(File(Environment.getExternalStorageDirectory(), "Download/WeiXin").absolutePath)
            if (tencentWxPath.exists() && tencentWxPath.isDirectory) {
                array.add(File(tencentWxPath.absolutePath, "WeiXin").absolutePath)
                array.add(File(tencentWxPath.absolutePath, "Download").absolutePath)
            }
            if (androidDataWxPath.exists() && androidDataWxPath.isDirectory) {
                array.add(File(androidDataWxPath.absolutePath, "WeiXin").absolutePath)
                array.add(File(androidDataWxPath.absolutePath, "Download").absolutePath)
            }
            return array.toTypedArray()
        }
    }
}
