/*
 * Receives a PointInfo on success, or a PointInfo and a throwable on failure.
 */
package com.lzy.unitprogress.upload

import com.lzy.okserver.roomdb.PointInfo

interface RoomPointListener {

    fun onPointSuccess(pointInfo: PointInfo)


    fun onPointFailure(pointInfo: PointInfo, throwable: Throwable)
}
