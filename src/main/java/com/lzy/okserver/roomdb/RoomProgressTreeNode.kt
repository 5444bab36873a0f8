/*
 * Keeps a tree of download or upload progress in which file nodes mirror a RoomProgress and
 * directory nodes aggregate their children. addChild links nodes and sets parentNode, so update()
 * on any node can recompute it and then each ancestor up to the root. calculate() zeroes the
 * counters and copies values from the progress for a file. For a directory it recurses into every
 * child and adds up their counts and speeds. A directory's status comes from getTaskStatus, which
 * ranks the states of its children, and the status getter re-runs it while needCalculate is set.
 */
package com.lzy.okserver.roomdb

import android.util.Log
import com.dratanex.base.mvvm.ext.getTAG

class RoomProgressTreeNode {
    //路径
    var path: String
    //名字
    var name: String
    //标记
    var tag: String
    //全部总大小
    var totalSize:Long = 0
    //当前下载或上传进度
    var currentSize:Long = 0
    //文件的totalSize和currentSize的百分比
    var fraction = 0f
    //每一个子树节点 下的直接子节点总数
    @Volatile
    var totalChildNodeCount = 0
    //每一个子树节点 下的子节点-任务成功完成的数量
    var successFileTreeNodeCount = 0
    //每一个子树节点 下的子节点-任务失败完成的数量
    var failedFileTreeNodeCount = 0
    //每一个子树节点 下的所有叶子普通节点 的平铺数量
    var flatFileTreeNodeCount = 0
    //每一个子树节点 下的所有叶子普通节点 - 任务成功完成的平铺数量
    var flatSuccessFileCount = 0
    //每一个子树节点 下的所有叶子普通节点 - 任务失败完成的平铺数量
    var flatFailedFileCount = 0
    //父节点
    var parentNode: RoomProgressTreeNode? = null
    //下载进度-普通的文件-平铺目录下
    var progress: RoomProgress? = null
    //当前网络下载速度 - 该树节点
    var treeNodeSpeed: Long = 0
    //任务状态 =0是初始化, =1是等待, =2是开始状态, =3暂停状态, =4是任务失败, =5是任务完成
    var status = 0
        get(){
            // For a directory the stored value is refreshed only while needCalculate is true.
            // Otherwise the last computed status is returned.
            if (dir && needCalculate){
                field = calculateTaskStatus()
            }else if (!dir){
                // A file node with an attached progress always reports that progress's current
                // status, so it does not go stale.
                val progress = this.progress
                if (progress != null){
                    field = progress.status
                }
            }
            return field
        }
        private set
    //是否是目录
    var dir = false
    //当前路径下存在的子节点(文件+文件夹)
    var mChildren:ArrayList<RoomProgressTreeNode>? = null
    @Volatile
    var needCalculate = false

    constructor(path: String, tag: String,progress: RoomProgress){
        this.path = path
        this.needCalculate = true
        this.name = path.substringAfterLast("/")
        this.tag = tag
        this.progress = progress
        // The tag argument is overwritten here by progress.tag, so a file node's tag always
        // follows its progress.
        this.tag = progress.tag
        dir = false
    }


    //构造某一层级目录节点
    constructor(path: String, tag: String,dir:Boolean){
        this.needCalculate = true
        this.path = path
        this.name = path.substringAfterLast("/")
        this.tag = tag
        this.dir = dir
        //创建子节点列表
        this.mChildren = ArrayList()
    }

    /**
     * Files and null nodes are ignored. The parent link set here is what update() follows upward
     * to refresh ancestors.
     */
    fun addChild(node: RoomProgressTreeNode?) {
        if (!dir) return //文件不允许设置子元素
        if (node == null) return //不允许添加 null 元素
        if (mChildren == null) mChildren = ArrayList<RoomProgressTreeNode>()
        node.parentNode = this
        this.mChildren!!.add(node)
    }

    /**
     * 目录类型需要递归计算出 totalChildNodeCount successFileTreeNodeCount failedFileTreeNodeCount treeNodeSpeed 以及平铺数量
     * 文件类型直接取progress的值-totalChildNodeCount为0
     */
    @Synchronized
    fun calculate(){
        Log.d(getTAG(this), "calculate()" + this.path)
        // Counters are zeroed first because the directory branch adds into them with += and ++.
        // Without this step each call would pile onto the previous totals. Directories keep
        // fraction at 0 because only the file branch sets it.
        initStatus()
        if (dir == false){
            totalChildNodeCount = 0
            progress?.let {
                flatFileTreeNodeCount = 1//叶子节点则总叶子个数为自己本身
                fraction = it.fraction

                //设置状态和速度
                status = it.status
                // A leaf counts itself once: 1 in the success count if finished, 1 in the failed
                // count if in error, otherwise 0.
                successFileTreeNodeCount =  if (it.status == RoomProgress.FINISH) 1 else 0
                flatSuccessFileCount = successFileTreeNodeCount
                failedFileTreeNodeCount = if (it.status == RoomProgress.ERROR) 1 else 0
                flatFailedFileCount = failedFileTreeNodeCount
                treeNodeSpeed = it.speed
            }
            return
        }


        status = calculateTaskStatus()
        if (mChildren.isNullOrEmpty()){//目录的没有子目录、子文件
            totalChildNodeCount = 0
            successFileTreeNodeCount = 0
            failedFileTreeNodeCount = 0
            treeNodeSpeed = 0
        }else{//有子元素-需要遍历子目录或子文件重新计算
            // Example: three file children that are FINISH, ERROR and LOADING at speed 100 give
            // totalChildNodeCount 3, success 1, failed 1, treeNodeSpeed 100 and
            // flatFileTreeNodeCount 3. A subdirectory adds all of its leaves to the flat totals
            // but counts only once in success or failed, by its aggregate status.
            totalChildNodeCount = mChildren!!.size
            mChildren!!.forEach {
                it.calculate()
                when(it.status){
                    RoomProgress.ERROR -> {failedFileTreeNodeCount++}
                    RoomProgress.FINISH -> {successFileTreeNodeCount++}
                    // Speed is summed only from children that are loading. Paused, waiting or
                    // finished children add nothing.
                    RoomProgress.LOADING -> treeNodeSpeed += it.treeNodeSpeed
                }
                flatFileTreeNodeCount += it.flatFileTreeNodeCount
                flatSuccessFileCount += it.flatSuccessFileCount
                flatFailedFileCount += it.flatFailedFileCount
            }
        }

    }


    fun update(){ //更新RoomProgressTreeNode的当前状态
        // needCalculate is true only during this calculation, so the status getter recomputes.
        // Afterwards the getter returns the cached value.
        this.needCalculate = true
        calculate()
        this.needCalculate = false
        // The parent's calculate recurses over its whole subtree, including this node again, and
        // so on up to the root.
        parentNode?.update()
    }


    private fun initStatus(){
        fraction = 0F
        totalChildNodeCount = 0
        successFileTreeNodeCount = 0
        failedFileTreeNodeCount = 0
        flatFileTreeNodeCount = 0
        flatSuccessFileCount = 0
        flatFailedFileCount = 0
        treeNodeSpeed = 0L
    }


    private fun calculateTaskStatus():Int{
        return getTaskStatus()
    }


    fun getTaskStatus():Int{
        if (dir){
            var containWatting = false//waiting
            var containPause = false//pause
            var containFailed = false//error

            var finishCount = 0

            // Only direct children are inspected, but each one applies the same rules to its own
            // subtree.
            mChildren!!.forEach {
                when(it.getTaskStatus()){
                    RoomProgress.WAITING -> containWatting = true
                    RoomProgress.LOADING -> {
                        status = RoomProgress.LOADING
                        // Loading outranks every other state and ends the scan early.
                        return RoomProgress.LOADING //只要有一个子项目-正在下载，该目录必定属于下载中
                    }
                    RoomProgress.PAUSE -> containPause = true
                    RoomProgress.ERROR -> containFailed = true
                    RoomProgress.FINISH -> finishCount++
                }
            }
            // An empty child list gives 0 == 0, so an empty directory reports FINISH.
            if (finishCount == mChildren!!.size){
                status = RoomProgress.FINISH
                return RoomProgress.FINISH
            }
            // After all-finished, the priority is PAUSE, then WAITING, then ERROR. Children in
            // PAUSE and ERROR give PAUSE, and children in FINISH and NONE give NONE.
            if (containPause){
                status = RoomProgress.PAUSE
                return RoomProgress.PAUSE
            }else if(containWatting){
                status = RoomProgress.WAITING
                return RoomProgress.WAITING
            }else if(containFailed){
                status = RoomProgress.ERROR
                return RoomProgress.ERROR
            }
            status = RoomProgress.NONE
            return RoomProgress.NONE
        }else{
            status = progress!!.status
            return status
        }
    }

    /**
     * 排序 =1为初始化，=2为暂停， =3为等待，=4为失败, =5为进行中, 其余为0
     */
    fun getListOrder():Int{
        // FINISH is not among the branches, so finished items get sort key 0.
        return when(status){
            //任务初始化后
            RoomProgress.NONE -> { return 1}
            //等待中
            RoomProgress.WAITING -> {return 3}
            //任务执行中
            RoomProgress.LOADING -> {return 5}
            //单个任务暂停
            RoomProgress.PAUSE -> {return 2}
            //单个任务失败
            RoomProgress.ERROR -> {return 4}
            else -> {return 0}
        }
    }

}
