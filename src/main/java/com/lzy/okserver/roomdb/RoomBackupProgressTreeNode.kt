/*
 * Models a tree of backup items where directory nodes hold child nodes and leaf nodes wrap one
 * RoomBackupProgress. addChild links each child back through parentNode. getTaskStatus works
 * bottom-up: it recurses through the children, derives a directory's status from theirs, and
 * caches the result in status. getListOrder ranks a node by that cached field, so getTaskStatus
 * must run first for the order to be current.
 */
package com.lzy.okserver.roomdb

import java.io.File
import java.io.Serializable

class RoomBackupProgressTreeNode : Serializable {

    var parentNode: RoomBackupProgressTreeNode? = null
    var path: String
    var name: String
    var tag: String
    var dir: Boolean
    var mChildren: ArrayList<RoomBackupProgressTreeNode>? = null
    var backupProgress: RoomBackupProgress? = null
    /**
     * Last value computed by getTaskStatus, one of the RoomOkBackupTask status codes; it stays 0
     * (NONE) until that method runs.
     */
    var status = 0

    constructor(path: String, tag: String, dir: Boolean) {
        this.path = path
        // name is the last path segment, e.g. "/a/b/c.db" gives "c.db".
        this.name = File(path).name
        this.tag = tag
        this.dir = dir
        // Directory nodes start with an empty list, so getTaskStatus can iterate mChildren with
        // !!.
        mChildren = ArrayList()
    }

    /**
     * Leaf constructor: the node is never a directory, and the tag argument is overwritten by the
     * progress's own tag.
     */
    constructor(path: String, tag: String, backupProgress: RoomBackupProgress) {
        this.path = path
        this.name = File(path).name
        this.tag = tag
        this.backupProgress = backupProgress
        this.tag = backupProgress.tag
        this.dir = false
    }

    fun addChild(node: RoomBackupProgressTreeNode?) {
        // Children are accepted only on directory nodes; on a leaf, or with a null node, the call
        // does nothing.
        if (dir) {
            if (node!=null){
                if (mChildren == null) {
                    mChildren = ArrayList()
                }
                node.parentNode = this
                mChildren!!.add(node)
            }
        }
    }

    fun getTaskStatus(): Int {
        if (dir) {
            var isSuccess = 0
            var isError = 0
            var isWaiting = 0
            var isPause = 0
            // Recursion refreshes the status of the whole subtree, but a LOADING child returns at
            // once and the remaining children are not visited.
            for (treeNode in mChildren!!) {
                val status = treeNode.getTaskStatus()
                if (RoomOkBackupTask.LOADING == status) {
                    this.status = RoomOkBackupTask.LOADING
                    return status
                }
                if (RoomOkBackupTask.PAUSE == status) {
                    isPause = 1
                } else if (RoomOkBackupTask.WAITING == status) {
                    isWaiting = 1
                } else if (RoomOkBackupTask.ERROR == status) {
                    isError = 1
                } else if (RoomOkBackupTask.FINISH == status) {
                    isSuccess += 1
                }
            }
            var resultStatus = 0
            // An empty child list gives 0 == 0, so it counts as FINISH. Otherwise the precedence
            // is all FINISH, then PAUSE, WAITING, ERROR; children that are only FINISH and NONE
            // give 0.
            if (isSuccess == mChildren!!.size) {
                resultStatus = RoomOkBackupTask.FINISH
            } else if (isPause == 1) {
                resultStatus = RoomOkBackupTask.PAUSE
            } else if (isWaiting == 1) {
                resultStatus = RoomOkBackupTask.WAITING
            } else if (isError == 1) {
                resultStatus = RoomOkBackupTask.ERROR
            }
            status = resultStatus
            return status
        }
        // A leaf copies the status of its progress.
        status = backupProgress!!.status
        return status
    }

    fun getListOrder(): Int {
        // Ranks LOADING 5, ERROR 4, WAITING 3, PAUSE 2, NONE 1; FINISH and any other value rank 0.
        if (status == RoomOkBackupTask.LOADING) {
            return 5
        }
        if (status == RoomOkBackupTask.ERROR) {
            return 4
        }
        if (status == RoomOkBackupTask.WAITING) {
            return 3
        }
        if (status == RoomOkBackupTask.PAUSE) {
            return 2
        }
        if (status == RoomOkBackupTask.NONE) {
            return 1
        }
        return 0
    }
}
