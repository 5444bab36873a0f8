/*
 * Abstract room progress listener for uploads that carries an arbitrary tag.
 */
package com.lzy.unitprogress.upload

import com.lzy.okgo.listener.RoomProgressListener
import com.lzy.okserver.roomdb.RoomProgress

abstract class RoomUploadListener(val tag: Any) : RoomProgressListener<RoomProgress> {

}
