/*
 * Records analytics click events in a local database and later sends them to the server in
 * batches. All database and upload work runs on one pool, created when the singleton is built.
 * addStatistics stamps an event ID with user, device, client and time details and saves it.
 * uploadData reads stored records and sends them when there are more than five, then deletes them
 * on success and repeats.
 */
package com.dratanex.nas.statistics

import android.os.Build
import com.lzy.okgo.task.XExecutor
import com.lzy.okserver.thread.RoomThreadFactory
import com.lzy.unitprogress.backup.RoomBackupThreadPool
import com.dratanex.DratanexNasClient
import com.dratanex.DratanexServerDataManager
import com.dratanex.business_app.db.statistics.ActionData
import com.dratanex.business_app.db.statistics.ActionDataBase
import com.dratanex.business_app.db.statistics.ActionDataDao
import com.dratanex.business_app.db.statistics.UploadDataBean
import com.dratanex.common.callback.UGCallBack
import com.dratanex.nas.utils.DateFormatUtil

/**
 * Reachable only through instance or getInstance, which both return the single object that
 * SingletonHolder builds.
 */
class StatisticsUtils private constructor() {

    lateinit var statisticsPool: XExecutor

    private object SingletonHolder {
        val INSTANCE: StatisticsUtils = StatisticsUtils()
    }

    /**
     * 埋点数据库
     */
    private val mActionDataDao: ActionDataDao by lazy {
        ActionDataBase.getInstance().actionDataDao
    }

    companion object {
        val instance: StatisticsUtils = StatisticsUtils.SingletonHolder.INSTANCE

        @JvmName("instanceOf")
        fun getInstance(): StatisticsUtils = instance
    }

    /**
     * This must run before any addStatistics or uploadData call, which is why it sits in init:
     * statisticsPool is lateinit and would throw if read before it is assigned.
     */
    init {
        initThreadPool()
    }

    private fun initThreadPool() {
        //创建线程池
        var pool =
            RoomBackupThreadPool(RoomThreadFactory("statistics"))
        statisticsPool = pool.executor
        statisticsPool.useAsyncInnerHandler()
    }

    fun addStatistics(eventId:String){
        // The time is taken on the caller's thread, so reportTime reflects the click and not the
        // moment the pool reaches the task.
        val time = System.currentTimeMillis()
        statisticsPool.execute(Runnable {
            val actionData = ActionData()
            actionData.evtNo = eventId
            actionData.dratanexNo = DratanexServerDataManager.getInstance().currentUserDratanexNo
            actionData.clientVer = "2.6.2"
            actionData.clientOs = Build.VERSION.RELEASE
            actionData.reportTime = DateFormatUtil.formatLocalTimeToFull(time)
            actionData.sn = DratanexServerDataManager.getInstance().currentSn
            actionData.os = "Android"
            mActionDataDao.save(actionData)
        })

    }

    val COUNT: Int = 400
    fun uploadData(){
        statisticsPool.execute(Runnable {
            val actionDataList = mActionDataDao.queryAllActionData(COUNT)
            // Five or fewer rows stay stored and unsent: with 5 rows nothing is sent, and with 6
            // rows all six go out.
            if(actionDataList.size > 5){
                var uploadDataBean: UploadDataBean = UploadDataBean()
                uploadDataBean.batchNo = DateFormatUtil.formatLocalTimeToBatchNo(System.currentTimeMillis())
                uploadDataBean.trackReportList = actionDataList
                DratanexNasClient.APP.uploadTrackingData(uploadDataBean,object : UGCallBack<Any>() {
                    override fun onError(errorCode: String?, e: Throwable?) {

                    }

                    override fun onSuccess(`object`: Any?) {
                        // Only the rows just sent are deleted. After a two-second pause the method
                        // queues itself again, so it keeps sending until five or fewer rows
                        // remain. On error the rows stay in the database for a later call.
                        mActionDataDao.deleteAll(actionDataList)
                        //延迟两秒
                        Thread.sleep(2000)
                        uploadData()
                    }

                    override fun onCompleted() {


                    }
                })

            }
        })

    }


}
