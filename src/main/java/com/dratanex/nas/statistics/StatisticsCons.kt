/*
 * Gathers in one place the click-event IDs of the app's analytics: one string constant per tapped
 * control, with the Chinese doc comment naming the screen and the control.
 * StatisticsUtils.addStatistics takes strings of this kind as eventId and writes them into
 * ActionData.evtNo, so the constant chosen decides which event a stored record counts as. The
 * names group by area (MAINPAGE, MINE, ALBUM, FILE and DOCK), plus ON_CLICK_SETTING and
 * ON_CLICK_PERSIONINFO. Every value has the same ten-character form, a fixed prefix followed by a
 * seven-digit number, and the numbers are neither contiguous nor in declaration order.
 */
package com.dratanex.nas.statistics

/**
 * No two of the 58 constants share a value, so each stored event maps to one control. A new entry
 * needs a number not yet used, because reusing one would merge two controls' counts. Each constant
 * is a const val, so the compiler copies the literal into every Kotlin or Java call site, and a
 * changed value only takes effect in code that is recompiled. Numbers such as 1, 3 to 5 and 7 to 9
 * are not used by any constant in this object.
 */
object StatisticsCons {

    /**
     * 主页面——左上角设备信息卡片
     */
    const val ON_CLICK_MAINPAGE_DEVICEINFO_CARD: String = "LLY0000002"

    /**
     * 主页面——我可能感兴趣列表
     */
    const val ON_CLICK_MAINPAGE_GUESS_YOU_WANT: String = "LLY0000006"




    /**
     * 主页面——扫描按钮
     */
    const val ON_CLICK_MAINPAGE_SCAN_BUTTON: String = "LLY0000011"

    /**
     * 主页面——搜索按钮
     */
    const val ON_CLICK_MAINPAGE_SEARCH_BUTTON: String = "LLY0000010"

    /**
     * 主页面——任务按钮
     */
    const val ON_CLICK_MAINPAGE_TASK_BUTTON: String = "LLY0000012"

    /**
     * 主页面——上传按钮
     */
    const val ON_CLICK_MAINPAGE_UPLOAD_BUTTON: String = "LLY0000013"

    /**
     * 点击我的---设备信息
     */
    const val ON_CLICK_MINE_DEVICEINFO: String = "LLY0000046"
    /**
     * 点击首页文档入口
     */
    const val ON_CLICK_MAINPAGE_DOC: String = "LLY0000065"
    /**
     * 点击首页视频入口
     */
    const val ON_CLICK_MAINPAGE_VIDEO: String = "LLY0000064"

    /**
     * 点击首页音乐
     */
    const val ON_CLICK_MAINPAGE_AUDIO: String = "LLY0000079"
    /**
     * 点击首页图片入口
     */
    const val ON_CLICK_MAINPAGE_PICTURE: String = "LLY0000063"

    /**
     * 分享首页---samba
     */
    const val ON_CLICK_MAINPAGE_SAMBA: String = "LLY0000061"
    /**
     * 分享首页---迅雷下载
     */
    const val ON_CLICK_MAINPAGE_XUNLEIDOWNLOAD: String = "LLY0000060"
    /**
     * 分享首页---加密文件夹
     */
    const val ON_CLICK_MAINPAGE_ENCRPTION: String = "LLY0000078"
    /**
     * 分享首页---分享
     */
    const val ON_CLICK_MAINPAGE_SHARE: String = "LLY0000077"
    /**
     * 分享首页---备份
     */
    const val ON_CLICK_MAINPAGE_BACKUP: String = "LLY0000059"
    /**
     * 分享首页---百度同步
     */
    const val ON_CLICK_MAINPAGE_BAIDU: String = "LLY0000062"
    /**
     *分享首页--DLNA多媒体服务器
     */
    const val ON_CLICK_MAINPAGE_DLNA: String = "LLY0000080"
    /**
     *分享首页--重复文件扫描
     */
    const val ON_CLICK_MAINPAGE_DUPLICATE: String = "LLY0000081"
    /**
     *分享首页--离线下载
     */
    const val ON_CLICK_MAINPAGE_OFFLINEDOWNLOAD: String = "LLY0000075"

    /**
     * NAS设置页面--USB附属存储
     */
    const val ON_CLICK_MAINPAGE_USB: String = "LLY0000076"



    /**
     * 设置界面
     */
    const val ON_CLICK_SETTING: String = "LLY0000035"

    /**
     * 点击扫一扫
     */
    const val ON_CLICK_MINE_SCAN: String = "LLY0000034"
    /**
     * 点击首页更多
     */
    const val ON_CLICK_MAINPAGE_FORMORE: String = "LLY0000066"


    /**
     * 点击公开的邀请码
     */
    const val ON_CLICK_MINE_INVITE_USER: String = "LLY0000042"

    /**
     * 点击设备使用教程
     */
    const val ON_CLICK_MINE_INSTRUCTION: String = "LLY0000043"
    /**
     * 点击首页设备使用教程
     */
    const val ON_CLICK_MAINPAGE_INSTRUCTION: String = "LLY0000067"
    /**
     * 点击意见反馈
     */
    const val ON_CLICK_MINE_SUGGEST: String = "LLY0000044"

    /**
     * 点击技术支持
     */
    const val ON_CLICK_MINE_SUPPORT: String = "LLY0000045"
    /**
     * 点击首页技术支持
     */
    const val ON_CLICK_MAINPAGE_SUPPORT: String = "LLY0000068"

    /**
     * 个人信息设置
     */
    const val ON_CLICK_PERSIONINFO: String = "LLY0000027"

    /**
     * 点击用户账号管理
     */
    const val ON_CLICK_MINE_USER_TABLE: String = "LLY0000041"

    /**
     * 点击硬盘信息设置
     */
    const val ON_CLICK_MINE_DISKINFO: String = "LLY0000047"
    /**
     * 点击首页---硬盘信息设置
     */
    const val ON_CLICK_MAINPAGE_DISKINFO: String = "LLY0000070"
    /**
     * 点击首页---设备信息
     */
    const val ON_CLICK_MAINPAGE_DEVICEINFO: String = "LLY0000069"
    /**
     * 点击RAID设置
     */
    const val ON_CLICK_MINE_RAID_SETTING: String = "LLY0000048"

    /**
     * 点击网络设备设置
     */
    const val ON_CLICK_MINE_NETWORK_SETTING: String = "LLY0000049"
    /**
     * 点击升级设备
     */
    const val ON_CLICK_MINE_UPGRADE_DEVICE: String = "LLY0000050"
    /**
     * 重置设备
     */
    const val ON_CLICK_MINE_RESET_DEVICE: String = "LLY0000051"

    /**
     * 重启设备
     */
    const val ON_CLICK_MINE_REBOOT_DEVICE: String = "LLY0000052"

    /**
     * 关机设备
     */
    const val ON_CLICK_MINE_TURNOFF_DEVICE: String = "LLY0000053"
    /**
     * 点击我的备份
     */
    const val ON_CLICK_MINE_BACKUP: String = "LLY0000054"
    /**
     * 点击我的收藏
     */
    const val ON_CLICK_MINE_COLLECTION: String = "LLY0000055"
    /**
     * 点击我的回收站
     */
    const val ON_CLICK_MINE_RECYCLERBIN: String = "LLY0000058"
    /**
     * 点击我的分享
     */
    const val ON_CLICK_MINE_SHARE: String = "LLY0000057"
    /**
     * 点击已下载
     */
    const val ON_CLICK_MINE_HASDOWNLOAD: String = "LLY0000056"

    /**
     * 点击相册头像
     */
    const val ON_CLICK_ALBUM_PERSONNAL_ABLUM: String = "LLY0000021"
    /**
     * 点击共享相册名字
     */
    const val ON_CLICK_ALBUM_SHARE_ABLUM: String = "LLY0000022"
    /**
     * 点击搜索按钮
     */
    const val ON_CLICK_ALBUM_SEARCH: String = "LLY0000023"
    /**
     * 点击上传按钮
     */
    const val ON_CLICK_ALBUM_UPLOAD_BUTTON: String = "LLY0000024"

    /**
     * 点击文件任务列表
     */
    const val ON_CLICK_FILE_TASK_BUTTON: String = "LLY0000015"

    /**
     * 点击文件上传按钮
     */
    const val ON_CLICK_FILE_UPLOAD_BUTTON: String = "LLY0000017"

    /**
     * 点击文件列表硬盘分区
     */
    const val ON_CLICK_FILE_DISK_BUTTON: String = "LLY0000018"

    /**
     * 点击文件列表切换路径
     */
    const val ON_CLICK_FILE_PATH_BUTTON: String = "LLY0000019"

    /**
     * 点击底部相册按钮
     */
    const val ON_CLICK_DOCK_ALBUM: String = "LLY0000073"
    /**
     * 点击底部文件按钮
     */
    const val ON_CLICK_DOCK_FILE: String = "LLY0000072"
    /**
     * 点击底部我的
     */
    const val ON_CLICK_DOCK_MINE: String = "LLY0000074"
    /**
     * 点击底部主页
     */
    const val ON_CLICK_DOCK_MAINPAGE: String = "LLY0000071"

}
