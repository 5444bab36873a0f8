package com.dratanex.nas.ext

//删除相册, 通知相册详情页面返回
class EventAlbumDeletedNotifyClose
