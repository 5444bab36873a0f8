package com.dratanex.nas.ext

//跳转磁盘事件的动画
class EventDiskToUploadAnimator
