// Stand-in for the push SDK's PushMessageReceiver (com.baidu.android.pushservice): the app's receiver of push events.
// The push service is a server and is not rebuilt; PushManager delivers the bind result here, and a pushed
// message or notification reaches the callbacks as a broadcast with the actions below.
package com.baidu.android.pushservice

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

abstract class PushMessageReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent) {
        val title = intent.getStringExtra(EXTRA_TITLE)
        val description = intent.getStringExtra(EXTRA_DESCRIPTION)
        val custom = intent.getStringExtra(EXTRA_CUSTOM_CONTENT)
        when (intent.action) {
            ACTION_BIND -> onBind(
                context, intent.getIntExtra(EXTRA_ERROR_CODE, 0), intent.getStringExtra(EXTRA_APP_ID),
                intent.getStringExtra(EXTRA_USER_ID), intent.getStringExtra(EXTRA_CHANNEL_ID),
                intent.getStringExtra(EXTRA_REQUEST_ID)
            )
            ACTION_MESSAGE -> onMessage(context, intent.getStringExtra(EXTRA_MESSAGE), custom)
            ACTION_NOTIFICATION_ARRIVED -> onNotificationArrived(context, title, description, custom)
            ACTION_NOTIFICATION_CLICKED -> onNotificationClicked(context, title, description, custom)
        }
    }

    abstract fun onBind(context: Context?, errorCode: Int, appid: String?, userId: String?, channelId: String?, requestId: String?)

    abstract fun onUnbind(context: Context?, errorCode: Int, requestId: String?)

    abstract fun onSetTags(context: Context?, errorCode: Int, successTags: List<String?>?, failTags: List<String?>?, requestId: String?)

    abstract fun onDelTags(context: Context?, errorCode: Int, successTags: List<String?>?, failTags: List<String?>?, requestId: String?)

    abstract fun onListTags(context: Context?, errorCode: Int, tags: List<String?>?, requestId: String?)

    abstract fun onMessage(context: Context?, message: String?, customContentString: String?)

    abstract fun onNotificationArrived(context: Context?, title: String?, description: String?, customContent: String?)

    abstract fun onNotificationClicked(context: Context?, title: String?, description: String?, customContent: String?)

    companion object {
        const val ACTION_BIND = "com.baidu.android.pushservice.action.BIND"
        const val ACTION_MESSAGE = "com.baidu.android.pushservice.action.MESSAGE"
        const val ACTION_NOTIFICATION_ARRIVED = "com.baidu.android.pushservice.action.notification.ARRIVED"
        const val ACTION_NOTIFICATION_CLICKED = "com.baidu.android.pushservice.action.notification.CLICK"
        const val EXTRA_ERROR_CODE = "error_code"
        const val EXTRA_APP_ID = "app_id"
        const val EXTRA_USER_ID = "user_id"
        const val EXTRA_CHANNEL_ID = "channel_id"
        const val EXTRA_REQUEST_ID = "request_id"
        const val EXTRA_MESSAGE = "message"
        const val EXTRA_TITLE = "title"
        const val EXTRA_DESCRIPTION = "description"
        const val EXTRA_CUSTOM_CONTENT = "custom_content"
    }
}
