/*
 * Holds a total plus one page of push log entries; name is the only nullable field of an entry.
 */
package com.unicom.yuhetian.ui.main.entity

/**
 * system/baidu/listByMsgType 的分页结果，转为 MsgEventModel；state 为 S 表示已读
 */
class MsgBean(val code: Int, val msg: String, val data: DataBean) {
    /**
     * total and the list size are independent values, and nothing here keeps them equal.
     */
    class DataBean(val total: Int, val baiduPushLogList: List<BaiduPushLogListBean>) {
        class BaiduPushLogListBean(
            val id: Int,
            val msgType: String,
            val title: String,
            val description: String,
            val state: String,
            val createTime: String,
            val name: String?,
            val customContent: String,
            val userId: String
        )
    }
}
