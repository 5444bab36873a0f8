/*
 * Enumerates the two task types: HTTP download and HTTP upload.
 */
package com.lzy.okserver.roomdb

enum class RoomOkTaskType {
    HTTP_DOWNLOAD, HTTP_UPLOAD
}
