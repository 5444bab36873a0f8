/*
 * Ties a RoomBackupProgress listener to a caller-chosen tag; subclasses supply the callbacks.
 */
package com.lzy.unitprogress.backup

import com.lzy.okgo.listener.RoomProgressListener
import com.lzy.okserver.roomdb.RoomBackupProgress

abstract class RoomBackupListener(val tag: Any) :
    RoomProgressListener<RoomBackupProgress>
