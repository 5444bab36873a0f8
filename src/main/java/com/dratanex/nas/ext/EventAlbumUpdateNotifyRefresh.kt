package com.dratanex.nas.ext

import com.dratanex.business_app.appmodel.CreateAlbumBean

//相册编辑后通知外部刷新
data class EventAlbumUpdateNotifyRefresh(val createAlbumBean: CreateAlbumBean)
