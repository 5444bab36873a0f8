/*
 * Shows and refreshes one notification that summarises unfinished file-transfer and backup tasks
 * read from TransportManager, and stops itself once none are left. The companion helpers send
 * start or stop action intents, but only when there is work or the service is running. onCreate
 * starts a handler thread and posts the first notification. Each start intent re-snapshots the
 * counts on that thread and begins a chain of updateCount calls, one every two seconds, until the
 * count reaches zero. The previous-count arrays and onlyBackupTask are shared by these steps, and
 * they decide the message text and which screen a tap opens.
 */
package com.dratanex.nas.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Build
import android.os.Handler
import android.os.HandlerThread
import android.os.IBinder
import android.util.Log
import androidx.core.app.NotificationCompat
import com.dratanex.nas.R
import com.dratanex.nas.task.TransportManager
import com.dratanex.nas.ui.activity.backup_list.BackupTaskListActivity
import com.dratanex.nas.ui.activity.main.MainActivity
import com.dratanex.nas.ui.activity.transport.TransportActivity

/**
 * Only started, never bound. All count polling runs on handlerThread, while the lifecycle
 * callbacks run on the main thread.
 */
class TransportService : Service() {

    private lateinit var mNotifyManager: NotificationManager

    private lateinit var handler: Handler

    companion object {

        val LOG_TAG: String = TransportService::class.java.simpleName

        const val TRANSPORT_NOTIFICATION_ID = 225
        const val ACTION_START_SERVICE: String = "ACTION_START_SERVICE"
        const val ACTION_STOP_SERVICE: String = "ACTION_STOP_SERVICE"

        /**
         * Process-wide flag set in onCreate and cleared in onDestroy, so stopService sends nothing
         * when no instance exists.
         */
        var running = false

        /**
         * 启动服务
         */
        @JvmStatic
        fun startService(context: Context){
            // Index 0 of each array is read as the number of unfinished tasks. For example, 0 file
            // tasks and 2 backups sum to 2, so the start intent is sent, while 0 and 0 sends
            // nothing.
            val unfinishedFileTaskCount = TransportManager.getInstance().unfinishedFileTaskCount
            val unfinishedBackupTask = TransportManager.getInstance().unfinishedBackupTask
            if (unfinishedFileTaskCount[0] + unfinishedBackupTask[0] > 0){
                val intent = Intent(context, TransportService::class.java)
                intent.action = ACTION_START_SERVICE
                context.startService(intent)
            }
        }

        @JvmStatic
        fun stopService(context: Context){
            if (running){
                val intent = Intent(context, TransportService::class.java)
                intent.action = ACTION_STOP_SERVICE
                context.startService(intent)
            }
        }

        /**
         * Used as the channel for every builder. On O and later createChannel registers it before
         * startForeground.
         */
        const val CHANNEL_ID = "UG_TRANSPORT"

    }

    /**
     * Returning null means clients cannot bind, so the service is driven only through start
     * intents.
     */
    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    // 记上一次传输的文件任务
    private val priviousFileTaskArray = IntArray(2)

    /**
     * Same layout as the file array. Index 1 of both arrays is compared against later reads to get
     * the fail count in updateCount.
     */
    private val priviousBackupTaskArray = IntArray(2)

    /**
     * True when no file tasks are pending but backups are. The notification tap then opens the
     * backup list instead of the transport screen.
     */
    private var onlyBackupTask = false

    private var logoRes = 0

    /** 结束服务  */
    private fun performStop() {
        // Clears every pending post on the handler, including the polling runnable and any queued
        // start work, so nothing reschedules after the stop.
        handler.removeCallbacksAndMessages(null)

        // On O and later the foreground state and its notification are dropped first. On every
        // version the service then stops itself.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            stopForeground(true)
        }
        stopSelf()
    }

    /**
     * 启动通知前台
     */
    private fun startNotificationForeground() {

        // 记上一次传输的文件任务
        val unfinishedFileTaskCount = TransportManager.getInstance().unfinishedFileTaskCount
        priviousFileTaskArray[0] = unfinishedFileTaskCount[0]
        priviousFileTaskArray[1] = unfinishedFileTaskCount[1]

        // 记上一次传输的备份任务
        val unfinishedBackupTask = TransportManager.getInstance().unfinishedBackupTask
        priviousBackupTaskArray[0] = unfinishedBackupTask[0]
        priviousBackupTaskArray[1] = unfinishedBackupTask[1]

        // Called from onCreate, so this first snapshot is the baseline until a start intent
        // replaces it.
        onlyBackupTask = priviousFileTaskArray[0] == 0 && priviousBackupTaskArray[0] > 0

        val taskCount = priviousFileTaskArray[0] + priviousBackupTaskArray[0]
        val finish = taskCount == 0


        val builder = if (finish) {// 已经完成
            createNotificationBuilder("任务已完成，快去看看吧～", logoRes, finish)
        } else {
            createNotificationBuilder("$taskCount" + "个任务正在进行", logoRes, finish)
        }
        val notification: Notification = builder.build()

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createChannel()
            startForeground(TRANSPORT_NOTIFICATION_ID, notification)
        }
        // The same ID is used for startForeground and for notify, so later updates replace the
        // foreground notification instead of adding a second one.
        mNotifyManager.notify(TRANSPORT_NOTIFICATION_ID, notification)
    }

    /**
     * 创建通道
     */
    private fun createChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val mChannel = NotificationChannel(
                    CHANNEL_ID,
                    "传输任务", // The user-visible name of the channel.
                    NotificationManager.IMPORTANCE_HIGH
            )
            // This setter overrides the HIGH value passed to the constructor, so the channel is
            // registered with low importance.
            mChannel.importance = NotificationManager.IMPORTANCE_LOW
            mChannel.enableLights(true)
            mChannel.lightColor = -0x10000
            mChannel.setShowBadge(false)
            mChannel.description = " 示例云会在通知栏显示传输任务简单介绍"
            mChannel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC // 设置在锁屏界面上显示

            mNotifyManager.createNotificationChannel(mChannel)
        }
    }

    /**
     * 启动文件任务的intent
     */
    private fun getTaskListPendingIntent(): PendingIntent {
        val parentIntent = Intent()
        val intent = Intent()
        val mSpaceContext: Context = this@TransportService

        intent.setClass(mSpaceContext, when {
            onlyBackupTask -> {
                BackupTaskListActivity::class.java
            }
            else -> {
                TransportActivity::class.java
            }
        })
        // MainActivity sits below the target screen in the launched stack, so pressing back from
        // the task list returns to the main screen.
        parentIntent.setClass(mSpaceContext, MainActivity::class.java)
        // Add the intents to the list. First the parent (home), remember home is never set to null.
        val array = arrayOfNulls<Intent>(2)

        array[0] = parentIntent //  start your parents activity first
        array[1] = intent

        val requestID = 0

        // FLAG_IMMUTABLE stops the receiver from altering the intents. FLAG_UPDATE_CURRENT lets
        // repeated calls with the fixed request code reuse a matching pending intent.
        return PendingIntent.getActivities(this, requestID, array, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
    }

    override fun onCreate() {
        // handlerThread is built when the object is constructed, so it already exists here. It
        // must be started before its looper is read for the handler.
        handlerThread.start()
        handler = Handler(handlerThread.looper)
        running = true
        mNotifyManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Android O and later use the launcher mipmap as the small icon, and earlier versions use
        // ic_stat_name.
        logoRes = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            R.mipmap.ic_launcher
        } else {
            R.mipmap.ic_stat_name
        }
        startNotificationForeground()
    }

    override fun onDestroy() {
        running = false
        // quit drops any queued updateCount posts, so no notification is posted from this thread
        // after destruction.
        handlerThread.quit()
        super.onDestroy()
    }

    private val updateCountRunnable: Runnable = Runnable {
        updateCount()
    }

    /**
     * Declared after onCreate in the source, but property initializers run at construction, before
     * any lifecycle callback.
     */
    private var handlerThread = HandlerThread("Backup-Handler-Thread")

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        Log.d(LOG_TAG, "lifecycle-onStartCommand>>flags:$flags,startId:$startId")
        // A null intent arrives when the system restarts this sticky service. Nothing is done here
        // then, because onCreate has already posted a notification.
        if (intent != null) {
            when (intent.action) {
                ACTION_STOP_SERVICE -> {
                    Log.d(LOG_TAG, "received stop service intent")
                    mNotifyManager.cancel(TRANSPORT_NOTIFICATION_ID)
                    handler.removeCallbacks(updateCountRunnable)
                    performStop()
                }
                ACTION_START_SERVICE -> {
                    Log.d(LOG_TAG, "received start service intent ")
                    // The snapshot is retaken for every start intent, so success and fail numbers
                    // in updateCount are measured from the latest start and not from the first.
                    handler.post {
                        val unfinishedFileTaskCount = TransportManager.getInstance().unfinishedFileTaskCount
                        priviousFileTaskArray[0] = unfinishedFileTaskCount[0]
                        priviousFileTaskArray[1] = unfinishedFileTaskCount[1]
                        val unfinishedBackupTask = TransportManager.getInstance().unfinishedBackupTask
                        priviousBackupTaskArray[0] = unfinishedBackupTask[0]
                        priviousBackupTaskArray[1] = unfinishedBackupTask[1]
                        onlyBackupTask = priviousFileTaskArray[0] == 0 && priviousBackupTaskArray[0] > 0
                        // Any pending updateCountRunnable is removed before updating, so only one
                        // polling chain is scheduled at a time.
                        if ((priviousFileTaskArray[0] + priviousBackupTaskArray[0]) > 0){
                            handler.removeCallbacks(updateCountRunnable)
                            updateCount()
                        }else{
                            mNotifyManager.cancel(TRANSPORT_NOTIFICATION_ID)
                            handler.removeCallbacks(updateCountRunnable)
                            performStop()
                        }
                    }
                }
            }
        }
        // START_STICKY asks the system to recreate the service after it is killed, with a null
        // intent.
        return Service.START_STICKY
    }

    /**
     * 更新通知栏的数量
     */
    private fun updateCount(){
        val unfinishedFileTaskCount = TransportManager.getInstance().unfinishedFileTaskCount
        val currentFileTaskArray = IntArray(2)
        val currentBackupTaskArray = IntArray(2)
        currentFileTaskArray[0] = unfinishedFileTaskCount[0]
        currentFileTaskArray[1] = unfinishedFileTaskCount[1]

        val unfinishedBackupTask = TransportManager.getInstance().unfinishedBackupTask
        currentBackupTaskArray[0] = unfinishedBackupTask[0]
        currentBackupTaskArray[1] = unfinishedBackupTask[1]

        val taskCount = currentFileTaskArray[0] + currentBackupTaskArray[0]
        val finish = taskCount == 0

        // Example: a baseline of 3 unfinished tasks with failure counters summing to 1. A later
        // read of 0 unfinished and counters summing to 2 gives successCount 3 and failCount 1, so
        // the success/fail message is shown.
        val successCount = (priviousFileTaskArray[0] + priviousBackupTaskArray[0]) -  taskCount
        val failCount = (currentFileTaskArray[1] + currentBackupTaskArray[1]) - (priviousFileTaskArray[1] + priviousBackupTaskArray[1])

        val builder: NotificationCompat.Builder = if (finish && failCount == 0) {// 已经完成
            createNotificationBuilder("任务已完成，快去看看吧～", logoRes, finish)
        } else if (finish && failCount > 0){
            createNotificationBuilder("$successCount" + "个任务成功，$failCount" + "个任务失败", logoRes, finish)
        } else {
            createNotificationBuilder("$taskCount" + "个任务正在进行", logoRes, finish)
        }

        // performStop runs before notify because stopForeground(true) removes the foreground
        // notification. Posting afterwards leaves a dismissible summary behind once the service
        // has stopped.
        if (finish) {
            handler.removeCallbacks(updateCountRunnable)
            performStop()
            builder.setAutoCancel(true)
            mNotifyManager.notify(TRANSPORT_NOTIFICATION_ID, builder.build())
        } else {
            mNotifyManager.notify(TRANSPORT_NOTIFICATION_ID, builder.build())
            // The runnable calls updateCount again, which reposts itself while tasks remain, so
            // only one chain exists as long as each start removes the old callback first.
            handler.postDelayed(updateCountRunnable, 2 * 1000L)
        }
    }

    /**
     * 创建通知栏builder
     * finish 任务完成
     */
    private fun createNotificationBuilder(content: String, smallLogo: Int, finish: Boolean): NotificationCompat.Builder{
        val builder = NotificationCompat.Builder(this, CHANNEL_ID)
        // Defaults to a persistent notification. Only the finished branch of updateCount switches
        // this to auto-cancel.
        builder.setAutoCancel(false)
        builder.setContentTitle(content)
        builder.setContentIntent(getTaskListPendingIntent())
        builder.setWhen(System.currentTimeMillis())
        builder.setSmallIcon(smallLogo)
        // The large icon is decoded from resources on every build and switches to the done image
        // once no tasks remain.
        builder.setLargeIcon(BitmapFactory.decodeResource(resources, if (finish) {
            R.mipmap.notification_task_done
        }else{
            R.mipmap.notification_task_pending
        }))
        return builder
    }

}
