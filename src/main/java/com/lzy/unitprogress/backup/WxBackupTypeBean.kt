/*
 * Describes one backup category: a numeric code, a display name and the file-name suffixes that
 * select files for it. The Int constructor fills name and filters from the constants for the five
 * known codes. Any other code keeps a null name and an empty filter array, and the no-argument
 * constructor leaves the Other code with those same defaults. equals is not overridden, so
 * instances act as distinct map keys even when they share a code.
 */
package com.lzy.unitprogress.backup

class WxBackupTypeBean {
    var isOpen = false
    var backupType = 1000
    var filters: Array<String> = arrayOf()
    var name: String? = null

    constructor()
    constructor(backupType: Int) {
        this.backupType = backupType
        when (backupType) {
            BackupType_Video -> {
                name = typeNames[0]
                getFilterType(videoFilter)
            }
            BackupType_Image -> {
                name = typeNames[1]
                getFilterType(imageFilter)
            }
            BackupType_Audio -> {
                name = typeNames[2]
                getFilterType(audioFilter)
            }
            BackupType_Document -> {
                name = typeNames[3]
                getFilterType(documentFilter)
            }
            BackupType_Other -> {
                name = typeNames[4]
                getFilterType("")
            }
        }
    }

    /**
     * Splits the comma list and prefixes each part with a dot, so "mp4,mkv" gives .mp4 and .mkv.
     * For the empty string used by Other, split returns one empty part, and the result is a single
     * ".".
     */
    private fun getFilterType(videoFilter: String) {
        val split = videoFilter.split(",").toTypedArray()
        val newSplit = Array(split.size) { "" }
        split.forEachIndexed { index, s ->
            newSplit[index] = "." + s
        }
        filters = newSplit
    }

    companion object {
        const val BackupType_Other = 1000
        const val BackupType_Video = 1001
        const val BackupType_Image = 1002
        const val BackupType_Audio = 1003
        const val BackupType_Document = 1004
        /**
         * The constructor reads these by index in the order Video, Image, Audio, Document, Other.
         */
        private val typeNames = arrayOf("视频", "图片", "音频", "文档", "其他")

        private const val videoFilter =
            "3gp,avi,asf,amv,flv,f4v,flc,mpg,mpeg,mp4,m4v,mts,m2ts,m2t,mkv,mov,rm,rmvb,vob,kux,ogm,qlv,qsv"
        private const val imageFilter = "bmp,exif,gif,heic,ico,jpg,jpeg,jfif,png,pcd,pcx,raw,svg,tif,tiff,tga,webp,wmf"
        private const val audioFilter =
            "aac,aiff,aif,amr,ape,ac3,flac,m4r,midi,mp3,m4p,pcm,vqf,wav,wma,m4a,ogg"
        private const val documentFilter =
            "ai,cgm,cdr,doc,docx,dot,dps,dpt,dxf,epub,et,ett,eps,fpx,mobi,ppt,pdf,pptx,pdg,pot,pps,psd,txt,ufo,wps,xls,xlsx,xlt,lrc,gz,tar,rar,zip"
    }
}
