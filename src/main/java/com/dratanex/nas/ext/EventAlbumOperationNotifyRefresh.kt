package com.dratanex.nas.ext

//相册操作后通知刷新
class EventAlbumOperationNotifyRefresh
