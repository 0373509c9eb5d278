/*
 * A list with one entry per message type, each holding the type, the latest description and a
 * count.
 */
package com.unicom.yuhetian.ui.main.entity

/**
 * system/baidu/list 的响应：各类消息的最新一条与未读数
 */
class MsgCenterBean(val code: Int, val msg: String, val data: List<DataBean>) {
    class DataBean(val msgType: String, val description: String, val num: Int)
}
