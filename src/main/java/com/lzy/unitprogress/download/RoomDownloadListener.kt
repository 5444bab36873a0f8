/*
 * Abstract room progress listener for downloads that carries an arbitrary tag.
 */
package com.lzy.unitprogress.download

import com.lzy.okgo.listener.RoomProgressListener
import com.lzy.okserver.roomdb.RoomProgress

abstract class RoomDownloadListener(val tag: Any) : RoomProgressListener<RoomProgress> {

}
