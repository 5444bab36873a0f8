/*
 * Builds a folder tree of per-file transfer progress for one upload or download task, and
 * republishes the currently shown folder as progress arrives. startLoading asks the matching
 * Transfer manager for the task. Its callback turns the flat progress list into nodes keyed by
 * path in mNodeHashMap, posts the root, and only then registers the tree progress listener.
 * Listener events are handed to a private HandlerThread; when they concern the loaded task, they
 * recompute the shown folder through refresh. onScopeEnd detaches the listener and stops that
 * thread.
 */
package com.dratanex.nas.ui.activity.transport.foldertasks

import android.app.Application
import android.os.Handler
import android.os.HandlerThread
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.lzy.okserver.OnGetObjectListener
import com.lzy.okserver.OnTreeProgressChangeListener
import com.lzy.okserver.Transfer
import com.lzy.okserver.roomdb.RoomOkTaskAndProgress
import com.lzy.okserver.roomdb.RoomOkTaskType
import com.lzy.okserver.roomdb.RoomProgress
import com.lzy.okserver.roomdb.RoomProgressTreeNode
import com.dratanex.base.mvvm.ext.getTAG
import com.dratanex.nas.ui.activity.transport.BaseLoadingScopeViewModel

class FolderTaskViewModel(application: Application) : BaseLoadingScopeViewModel(application) {

    private var taskTag : String? = null
    private lateinit var taskType : RoomOkTaskType
    /**
     * Holds the loaded task; listener events are ignored unless their task equals this object.
     */
    var root : RoomOkTaskAndProgress? = null
    val currentTreeNode = MutableLiveData<RoomProgressTreeNode?>(null)

    /**
     * Path-to-node index filled by listToTree and findParentTreeNode and read by refresh; it also
     * holds synthetic folders created for parents that have no progress entry.
     */
    private val mNodeHashMap = HashMap<String, RoomProgressTreeNode>()

    /**
     * Single background looper that serializes listener callbacks, which is why results are
     * published with postValue rather than setValue.
     */
    internal val handler by lazy {
        val workThread = HandlerThread("folder_call_back")
        workThread.start()
        Handler(workThread.looper)
    }

    /**
     * Must run before onScopeEnd, because taskType is lateinit and is read there.
     */
    fun startLoading(taskTag : String, taskType : RoomOkTaskType) {
        this.taskTag = taskTag
        this.taskType = taskType
        if(taskType == RoomOkTaskType.HTTP_UPLOAD) {
            Transfer.getInstance().upLoadManager.getTask(taskTag,getObjectListener)
        } else {
            Transfer.getInstance().downloadManager.getTask(taskTag,getObjectListener)
        }
    }

    override fun onScopeEnd() {
        if(taskType == RoomOkTaskType.HTTP_UPLOAD) {
            Transfer.getInstance().upLoadManager.setOnTreeProgressChangeListener(null)
        } else {
            Transfer.getInstance().downloadManager.setOnTreeProgressChangeListener(null)
        }
        // Drops pending refreshes before quitting, so none run after the listener is detached.
        handler.removeCallbacksAndMessages(null)
        handler.looper!!.quitSafely()
    }

    private val getObjectListener =  object : OnGetObjectListener<RoomOkTaskAndProgress?>{
        override fun onGet(obj: RoomOkTaskAndProgress?) {
            if(obj != null) {
                root = obj
                // Shadows the field: this node is the tree root, keyed by the task's source path,
                // while the field keeps the task itself for comparison.
                val root = RoomProgressTreeNode(obj.mRoomOkTask.filePathFrom, obj.tag, true)
                listToTree(root, obj.mProgressList)
                currentTreeNode.postValue(root)
                // The listener is registered only after the tree and index exist, so refresh can
                // find nodes.
                if(taskType == RoomOkTaskType.HTTP_UPLOAD) {
                    Transfer.getInstance().upLoadManager.setOnTreeProgressChangeListener(roomProgressListener)
                } else {
                    Transfer.getInstance().downloadManager.setOnTreeProgressChangeListener(roomProgressListener)
                }
            }
        }
    }

    private val roomProgressListener =  object : OnTreeProgressChangeListener{
        override fun onTreeStatesChange(task: RoomOkTaskAndProgress) {

            Log.d(getTAG(this),"onTreeStatesChange:$task")
            handler.post {
                currentTreeNode.value?.run {
                    // Recalculates the folder currently displayed, not the changed file's node, so
                    // any change re-aggregates the visible level.
                    if(task == this@FolderTaskViewModel.root)
                    refresh(this.path)
                }
            }
        }

        override fun onTreeProgressChange(
            task: RoomOkTaskAndProgress,
            progress: RoomProgress
        ) {
            Log.d(getTAG(this),"onTreeProgressChange:${progress.filePathFrom}")
            handler.post {
                currentTreeNode.value?.run {
                    if(task == this@FolderTaskViewModel.root)
                    refresh(this.path)
                }
            }
        }
    }

    fun listToTree(parentRoot:RoomProgressTreeNode,
                            childList:List<RoomProgress>) :MutableList<RoomProgressTreeNode>? {
        //文件夹排在前面，优先遍历
        val progressList: MutableList<RoomProgress> = ArrayList(childList)
        val startTime = System.currentTimeMillis()
        println("startTime:$startTime")
        if(progressList.size>1){
            // Booleans sort false before true, so descending puts directory entries first; their
            // real nodes then enter mNodeHashMap before files look them up as parents, instead of
            // synthetic ones being made.
            progressList.sortByDescending { it.childDir }
        }
        mNodeHashMap[parentRoot.path] = parentRoot
        for (roomProgress in progressList) {
            val node =
                RoomProgressTreeNode(roomProgress.filePathFrom, roomProgress.tag,roomProgress.childDir)
            node.progress = roomProgress
            // Entries equal to or outside the root path get no parent and are left out of the
            // tree.
            findParentTreeNode(parentRoot, mNodeHashMap, node)?.run {
                    addChild( node )
            }
        }
        // Computes totals for each top-level child once the whole tree is linked.
        for(node in parentRoot.mChildren!!) {
            node.calculate()
        }
        val endTime = System.currentTimeMillis()
        println(" :$endTime durationTime:${endTime-startTime} ms")
        return parentRoot.mChildren
    }

    private fun findParentTreeNode(rNode: RoomProgressTreeNode,folderMap:HashMap<String, RoomProgressTreeNode>,
                                               treeNode: RoomProgressTreeNode):
            RoomProgressTreeNode?{
        // Stops the recursion at the root, since a path equal to or shorter than the root's cannot
        // lie below it.
        if( treeNode.path==rNode.path || treeNode.path.length<=rNode.path.length) return null
        if(treeNode.dir) {
            folderMap[treeNode.path] = treeNode
        }
        val filePath = treeNode.path
        val lastIndex = filePath.lastIndexOf("/")
        if (lastIndex< 0) {
            //没有上级目录
            return null
        }
        val parentPath = filePath.substring(0, lastIndex)
        // With root /a and file /a/b/c.txt when /a/b is unknown, a folder /a/b is created, the
        // recursive call finds /a (the root) and attaches /a/b to it, and /a/b is returned as the
        // file's parent.
        var parentFolder = folderMap[parentPath]
        if (parentFolder == null) {
            parentFolder = RoomProgressTreeNode(parentPath, parentPath,true)
            folderMap[parentPath] = parentFolder
            findParentTreeNode(rNode, folderMap, parentFolder)?.addChild(parentFolder)
        } else {
            // An existing folder keeps its current parent; the value returned here is discarded.
            findParentTreeNode(rNode, folderMap, parentFolder)
        }
        return parentFolder
    }

    fun refresh(localPath : String) {
        // Files and unknown paths are ignored; only folders are recalculated and published.
        val node = mNodeHashMap[localPath]
        if(node!=null) {
            if(node.dir) {
                node.calculate()
                currentTreeNode.postValue(node)
            }
        }
    }
}
