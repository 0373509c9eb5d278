/*
 * Room entity for the notice table, one row per message, whose id Room generates on insert while
 * every other column stays nullable.
 */
package com.unicom.yuhetian.data.db.noticce

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Because id is a constructor property, data-class equality and hashCode include it, so an unsaved
 * copy with null id differs from its stored row.
 */
@Entity(tableName = "notice")
data class Notice(

    /**
     * 设置id 为自动递增
     */
      @PrimaryKey(autoGenerate = true) var id: Int? = null,

    val uuid: String?, // 类似Id
    val userId: String?, // 发给用户的userId
    val channelId: String?, // 渠道Id
    var phoneType: String?,
    var title: String?,
    var description: String?,
    var customContent: String?,// json 用于业务处理
    var msgType: String?, // 消息类型 0 : 自定义消息 1 ： 任务消息 2 ：通知消息
    var state: String?, // 状态 0:未处理 1:已处理
    var disposeState: String?, // 操作类型 0：收 1：查看 2：无操作
    var createTime: String?,
    var clientId: String?,
    var issueUserId: String?,
    var msgSubType: String?

) {
    /**
     * Prints every column, with the key id shown under the label uid.
     */
    override fun toString(): String {
        return "Notice(uuid='$uuid', userId='$userId', channelId='$channelId', phoneType='$phoneType', " +
                "title='$title', description='$description', customContent='$customContent', msgType='$msgType', " +
                "state='$state', disposeState='$disposeState', createTime='$createTime', clientId='$clientId', " +
                "issueUserId='$issueUserId', msgSubType='$msgSubType', uid=$id)"
    }
}
