/*
 * Registers notification channels on Android 8.0 (API 26) and later, and builds, posts and cancels
 * notifications on the default channel. createNotificationChannel must run before posting on those
 * versions, because the system does not show a notification whose channel id was never registered.
 * It also registers the transfer channel through createTpChannel. sendNotifycation and
 * getNotifycation both use CHANNEL_ID and the launcher icon. sendNotifycation posts under the
 * fixed id 123, which cancelNotification can later remove.
 */
package com.dratanex.nas.utils

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.graphics.Color
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.dratanex.base.utils.ContextUtils
import com.dratanex.nas.R

object NotificationUtils {

    /**
     * A null context throws NullPointerException at the !! below. Each call reuses id 123, so it
     * replaces the earlier notification instead of adding another.
     */
    fun sendNotifycation(context: Context?) {
        ContextUtils.getString(R.string.app_dratanex_video_channel_id)
        val builder = (NotificationCompat.Builder(context!!, CHANNEL_ID)
            .setSmallIcon(R.mipmap.ic_launcher)
            .setContentTitle("示例应用")
            .setContentText("大家好，我是通知内容")
            .setPriority(NotificationCompat.PRIORITY_DEFAULT))

        with(NotificationManagerCompat.from(context)) {
            notify(123, builder.build())
        }
    }

    @JvmStatic
    fun  getNotifycation(context: Context?): Notification {
        ContextUtils.getString(R.string.app_dratanex_video_channel_id)
       var  builder = NotificationCompat.Builder(context!!, CHANNEL_ID).setSmallIcon(R.mipmap.ic_launcher).build()
        return builder
    }

    /**
     * 创建通知类型
     */
    @JvmStatic
    fun createNotificationChannel() {
        // Channels exist only from API 26 (O); on older versions nothing is registered and the
        // system ignores the channel id given to the builder.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val name = ContextUtils.getString(R.string.app_dratanex_video_channel_id)
            val descriptionText = ContextUtils.getString(R.string.app_dratanex_video_channel_desc)
            val importance = NotificationManager.IMPORTANCE_DEFAULT
            val mChannel = NotificationChannel(CHANNEL_ID, name, importance).apply {
                description = descriptionText
            }
            // Register the channel with the system. You can't change the importance
            // or other notification behaviors after this.
            val notificationManager =
                ContextUtils.getContext().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // Registering an id that already exists keeps its importance, so calling this again is
            // harmless.
            notificationManager.createNotificationChannel(mChannel)

        }
        // Runs on every API level; createTpChannel has its own version check.
        createTpChannel()
    }
    private const val CHANNEL_ID = "ddddddd"
    private const val TP_CHANNEL_ID = "UG_TRANSPORT"
    fun createTpChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationManager =
                ContextUtils.getContext().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // The channel is built with IMPORTANCE_HIGH, but importance is lowered to LOW before
            // registration, so LOW is what gets registered.
            val notificationChannel = NotificationChannel(TP_CHANNEL_ID, "传输任务", NotificationManager.IMPORTANCE_HIGH)
            // 低
            notificationChannel.importance = NotificationManager.IMPORTANCE_LOW
            //是否应在此通知渠道上出现长亮的通知
            notificationChannel.enableLights(true)
            //设置通知灯颜色
            notificationChannel.lightColor = Color.RED
            //是否应该在长按图标时显示此频道的通知
            notificationChannel.setShowBadge(false)
            //频道的描述
            notificationChannel.description =" 示例云会在通知栏显示传输任务简单介绍"
            // 设置这个渠道上的通知在锁屏中可见
            notificationChannel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
            notificationManager.createNotificationChannel(notificationChannel)
        }
    }
    /**
     * getSystemService can return null, in which case nothing is cancelled. The id must match the
     * one given to notify, for example 123 for sendNotifycation.
     */
    @JvmStatic
    fun cancelNotification(context: Context, id: Int) {
        val notificationManager =
            ContextCompat.getSystemService<NotificationManager>(context,
                    NotificationManager::class.java)
        notificationManager?.cancel(id)
    }

}
