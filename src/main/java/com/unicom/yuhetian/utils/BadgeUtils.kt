/*
 * Shows an unread count on the app icon in one of two ways: setHuaWeiBadgeNum passes the count to
 * a launcher content provider, and setXiaoMiNotificationBadge posts a notification that carries
 * the number. Neither method checks the device, so the caller decides which one to call.
 */
package com.unicom.yuhetian.utils

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import androidx.core.app.NotificationCompat
import com.unicom.yuhetian.R

/**
 * 桌面图标角标：华为由桌面的 content provider 设置，小米随一条通知带上数字
 */
object BadgeUtils {
    private const val CHANNEL_ID = "badge"
    /**
     * Because the id is fixed, each call replaces the previous badge notification instead of
     * adding another.
     */
    private const val NOTIFICATION_ID = 1

    @JvmStatic
    fun setHuaWeiBadgeNum(context: Context, count: Int) {
        try {
            // Without a launch activity there is no icon to badge, so the method returns before
            // the provider is called.
            val launcher = context.packageManager.getLaunchIntentForPackage(context.packageName)
                ?.component?.className ?: return
            val extra = Bundle().apply {
                putString("package", context.packageName)
                putString("class", launcher)
                putInt("badgenumber", count)
            }
            // The bundle keys package, class and badgenumber must stay as written; any exception
            // from this call is logged and dropped.
            context.contentResolver.call(
                Uri.parse("content://com.huawei.android.launcher.settings/badge/"), "change_badge", null, extra
            )
        } catch (e: Exception) {
            // 非华为桌面没有这个 provider
            Log.e("YHT", "setHuaWeiBadgeNum: $e")
        }
    }

    @JvmStatic
    fun setXiaoMiNotificationBadge(count: Int, context: Context) {
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Notification channels exist only from API 26 on; creating a channel with an existing id
        // does not make a duplicate, so this can run on every call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(
                NotificationChannel(CHANNEL_ID, context.getString(R.string.msg_badge_channel), NotificationManager.IMPORTANCE_DEFAULT)
            )
        }
        // launch can be null; the notification then has no content intent, and a tap only
        // dismisses it through auto-cancel.
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)
        val notification = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(R.mipmap.icon_msg)
            .setContentTitle(context.getString(R.string.app_name))
            .setContentText(context.getString(R.string.msg_badge_text, count))
            .setNumber(count)
            .setAutoCancel(true)
            .setContentIntent(launch?.let { PendingIntent.getActivity(context, 0, it, PendingIntent.FLAG_UPDATE_CURRENT) })
            .build()
        // On systems without this field, the reflection throws and the error is logged, and the
        // notification is still posted with only setNumber.
        try {
            // MIUI 的角标数取自通知的 extraNotification.setMessageCount
            val extra = notification.javaClass.getDeclaredField("extraNotification").get(notification)
            extra.javaClass.getDeclaredMethod("setMessageCount", Int::class.javaPrimitiveType).invoke(extra, count)
        } catch (e: Exception) {
            Log.e("YHT", "setXiaoMiNotificationBadge: $e")
        }
        manager.notify(NOTIFICATION_ID, notification)
    }
}
