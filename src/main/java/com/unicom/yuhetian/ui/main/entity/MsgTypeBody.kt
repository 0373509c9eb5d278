/*
 * Holds a list of push log entries; unlike MsgBean, nearly every field here is nullable.
 */
package com.unicom.yuhetian.ui.main.entity

/**
 * system/baidu/listByMsgType 的响应：推送消息，存入本地 Notice
 */
class MsgTypeBody(val code: Int, val msg: String, val data: DataBean) {
    class DataBean(val baiduPushLogList: List<BaiduPushLogListBean>) {
        /**
         * Only userId and clientId are declared non-null. Every other field may be null, so
         * readers must check each one before use.
         */
        class BaiduPushLogListBean(
            val id: Int?,
            val uuid: String?,
            val userId: String,
            val channelId: String?,
            val phoneType: String?,
            val title: String?,
            val description: String?,
            val customContent: String?,
            val msgType: String?,
            val state: String?,
            val disposeState: String?,
            val createTime: String?,
            val clientId: String,
            val issueUserId: String?
        )
    }
}
