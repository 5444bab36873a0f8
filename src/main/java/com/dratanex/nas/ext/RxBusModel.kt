/*
 * Compile-time string tags, each value distinct, so tags can be told apart by plain string
 * equality. Being const val, each value is copied into every use site at compile time, so changing
 * one means recompiling everything that uses it.
 */
package com.dratanex.nas.ext

const val TAG_LOGOUT_LOGIN_DEVICE = "tag_logout_login_device"
const val TAG_SHOW_RED_DOTS = "tag_show_red_dots"
const val TAG_SET_TIME_SWITCH = "tag_set_time_switch"
const val TAG_SET_LOGIN_DEVICE_MASTER = "tag_set_login_device_master"
const val TAG_MAIN_UPLOAD_ANIMATOR = "tag_main_upload_animator"
const val TAG_PICTURE_UPLOAD_ANIMATOR = "tag_picture_upload_animator"
const val TAG_OFFLINE_DOWNLOAD_ANIMATOR = "tag_offline_download_animator"
const val TAG_DISK_TO_FILE_UPLOAD_ANIMATOR = "tag_disk_to_file_upload_animator"
/**
 * The string is spelled differently from this constant's name, so any code matching on a typed-out
 * string must copy the value exactly.
 */
const val TAG_DISMISS_ALBLUM_GUIDE = "tag_dismiss_ablum_guide"
const val TAG_MONTH_LIST_ITEM_CHANGED = "tag_month_list_item_changed"
const val TAG_LOCAL_ALBUM_SELECT_CHANGED = "tag_local_album_select_changed"

const val TAG_REMOVAL_SCANNING_CLICK_BACK = "tag_removal_scanning_click_back"
//相册上传或者删除操作通知刷新
const val TAG_ALBUM_OPERATION_NOTIFY_REFRESH = "tag_album_operation_notify_refresh"
//相册更新通知刷新
const val TAG_ALBUM_UPDATE_NOTIFY_REFRESH = "tag_album_update_notify_refresh"
//相册被删除，通知关闭页面
const val TAG_ALBUM_DELETED_NOTIFY_CLOSE = "tag_album_deleted_notify_close"
//网络文件Path
const val TAG_SELECTED_NETWORK_PATH = "tag_selected_network_path"
//本地磁图Path
const val TAG_FROM_DISK_PATH_DATA = "tag_from_disk_path_data"
//本地中転站path
const val TAG_FROM_DOWNLOAD_PATH_DATA = "tag_from_download_path_data"
