// Stand-in for the push SDK's PushManager (com.baidu.android.pushservice): startWork binds this install to the push
// channel without any network: it keeps one channel id per install and hands it to the app's PushMessageReceiver
// (declared in the manifest for PushMessageReceiver.ACTION_BIND) through onBind.
package com.baidu.android.pushservice

import android.content.Context
import android.content.Intent
import java.util.UUID

object PushManager {

    @JvmStatic
    fun startWork(context: Context, loginType: Int, apiKey: String) {
        val prefs = context.getSharedPreferences("push_channel", Context.MODE_PRIVATE)
        val channelId = prefs.getString("channel_id", null)
            ?: UUID.randomUUID().toString().replace("-", "").also { prefs.edit().putString("channel_id", it).apply() }
        context.sendBroadcast(
            Intent(PushMessageReceiver.ACTION_BIND).setPackage(context.packageName)
                .putExtra(PushMessageReceiver.EXTRA_ERROR_CODE, 0)
                .putExtra(PushMessageReceiver.EXTRA_APP_ID, apiKey)
                .putExtra(PushMessageReceiver.EXTRA_CHANNEL_ID, channelId)
                .putExtra(PushMessageReceiver.EXTRA_REQUEST_ID, UUID.randomUUID().toString())
        )
    }
}
