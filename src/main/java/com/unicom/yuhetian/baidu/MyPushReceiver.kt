/*
 * Receives Baidu push-service callbacks as a PushMessageReceiver subclass, and most of the
 * overrides only write their arguments to the error log under TAG. Two callbacks act. onBind saves
 * the channel ID into Settings.Account when errorCode is 0. onNotificationClicked reads msgType
 * from the notification's custom JSON and hands it to updateContent, which starts HomeActivity
 * from the application context with the type, its title from TypeUtils.changeTypeTitle and a fixed
 * TYPE marker as extras.
 */
package com.unicom.yuhetian.baidu

import android.content.Context
import android.content.Intent
import android.util.Log
import com.baidu.android.pushservice.PushMessageReceiver
import com.unicom.yuhetian.constants.Settings
import com.unicom.yuhetian.ui.others.HomeActivity
import com.unicom.yuhetian.utils.TypeUtils
import org.json.JSONObject

class MyPushReceiver : PushMessageReceiver() {
    val TAG = "YHT-Receiver"

    /**
     * 通知到达
     * @param context                 上下文
     * @param title                   推送的通知的标题
     * @param description             推送的通知的描述
     * @param customContent           自定义内容,为空或者json字符串
     */
    override fun onNotificationArrived(
        context: Context?,
        title: String?,
        description: String?,
        customContent: String?
    ) {
        val msg = ("通知到达 onNotificationArrived  title=\"" + title
                + "\" description=\"" + description + "\" customContent=" + customContent)
        // Arrival is only logged; no screen opens until the user taps the notification, which
        // onNotificationClicked handles.
        Log.e(TAG, msg)
    }

    /**
     * 标签删除回调
     */
    override fun onDelTags(
        context: Context?, errorCode: Int, successTags: List<String?>?,
        failTags: List<String?>?, requestId: String?
    ) {
        val responseString = "onDelTags errorCode=" + errorCode +
                " successTags=" + successTags + " failTags=" + failTags +
                " requestId=" + requestId
        Log.e(TAG, responseString)
    }

    /**
     * 标签设置回调
     */
    override fun onSetTags(
        context: Context?, errorCode: Int, successTags: List<String?>?,
        failTags: List<String?>?, requestId: String?
    ) {
        val responseString = "onSetTags errorCode=" + errorCode +
                " successTags=" + successTags + " failTags=" + failTags +" requestId=" + requestId
        Log.e(TAG, responseString)
    }

    /**
     * 透传消息
     * @param context                 上下文
     * @param message                 推送的消息
     * @param customContentString     自定义内容,为空或者json字符串
     */

    override fun onMessage(
        context: Context?,
        message: String?,
        customContentString: String?
    ) {
        val msg = ("透传消息 onMessage=\"" + message
                + "\" customContentString=" + customContentString)
        // Pass-through messages are only logged and are not parsed for msgType, unlike clicked
        // notifications.
        Log.e(TAG, msg)
    }

    /**
     * 绑定回调，成功时保存channelId
     */
    override fun onBind(
        context: Context?, errorCode: Int, appid: String?,
        userId: String?, channelId: String?, requestId: String?
    ) {
        val responseString = "onBind errorCode=" + errorCode + " appid="+ appid+
                " userId=" + userId + " channelId=" + channelId+ " requestId=" + requestId
        Log.e(TAG, responseString)
        // A non-zero errorCode leaves any previously saved channelId untouched.
        if (errorCode == 0) {
            Log.e(TAG, "绑定成功")
            // A successful bind that reports a null channelId still overwrites the stored value,
            // with an empty string.
            Settings.Account.channelId = channelId ?: ""
        }
    }


    /**
     * 解绑回调，errorCode为0表示成功
     *
     * @param requestId 请求ID
     */
    override fun onUnbind(context: Context?, errorCode: Int, requestId: String?) {
        val responseString = "onUnbind errorCode=" + errorCode + " requestId = " + requestId
        Log.e(TAG, responseString)
        // Unbinding only logs; the channelId saved in onBind is kept.
        if (errorCode == 0) {
            Log.e(TAG, "解绑成功")
        }
    }

    /**
     * 通知被点击
     * @param context                 上下文
     * @param title                   推送的通知的标题
     * @param description             推送的通知的描述
     * @param customContent           自定义内容,为空或者json字符串
     */

    override fun onNotificationClicked(
        context: Context?, title: String?, description: String?, customContent: String?
    ) {
        val msg = StringBuilder()
        msg.append(
            ("通知点击 onNotificationClicked title=\"" + title + "\" description=\""
                    + description + "\" customContent=" + customContent)
        )

        Log.e(TAG, msg.toString())
        // Runs only when customContent is non-null; text that is not a JSON object, or an object
        // with no msgType, is skipped without opening any screen.
        customContent?.run {
            // A numeric msgType is accepted too, since getString coerces it, so {"msgType": 12}
            // gives "12".
            val msgType = runCatching { JSONObject(this).getString("msgType") }.getOrNull() ?: return@run
            Log.e(TAG, "msgSubType = $msgType")
            // The mapped title goes out as the display name and the raw msgType as the code, so
            // HomeActivity receives both forms.
            updateContent(context, TypeUtils.changeTypeTitle(msgType), msgType)
        }
    }

    /**
     * listTags() 的回调
     */

    override fun onListTags(
        context: Context?,
        errorCode: Int,
        tags: List<String?>?,
        requestId: String?
    ) {
        val responseString = "onListTags errorCode=" + errorCode + " tags=" + tags
        Log.e(TAG, responseString)
    }

    /**
     * Builds an explicit intent for HomeActivity with three string extras: TYPE fixed to
     * "MSG_TYPE", MSG_NAME holding the title and MSG_CODE holding the raw type. It then starts the
     * activity from the application context rather than the receiver's own context.
     */
    private fun updateContent(context: Context?, content: String?, subType: String?) {
        Log.d(TAG, "updateContent")
        val intent = Intent(context?.applicationContext, HomeActivity::class.java)

        intent.putExtra("TYPE", "MSG_TYPE")
        intent.putExtra("MSG_NAME", content)
        intent.putExtra("MSG_CODE", subType)
        // 从非Activity上下文启动需要FLAG_ACTIVITY_NEW_TASK
        context?.applicationContext?.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
