package com.unicom.yuhetian.ui.others.entity

/**
 * 推送给某人的消息
 */
class PushMsgEntity(
    val userId: String?,
    val title: String?,
    val content: String?
)
