/*
 * Event type with no data; only its class identity carries meaning.
 */
package com.dratanex.nas.ext

class EventDismissAlbumGuide //关闭相册引导
