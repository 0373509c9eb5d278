// Stand-in server (see StubServer.kt): the system/baidu/* endpoints: push channel and the messages of the caller.
// Message types are TypeUtils.changeTypeTitle's codes 01..10; customContent is JSON with the record's "id". Leaves (01),
// inspection tasks (02) and pushMsg (10) make them; seed.json holds an exception's (03) and a low badge battery's (04).
package com.unicom.yuhetian.stub.server

import com.google.gson.JsonObject

internal fun StubServer.msgEndpoints() {
    // BdChannelEntity: channelId, phoneType, type
    handle("system/baidu/uploadChannelId") { call ->
        call.user.addProperty("channelId", call.data.str("channelId"))
        call.user.addProperty("phoneType", call.data.str("phoneType"))
        null
    }
    // PushMsgEntity: userId (the receiver), title, content: a 消息通知 (type 10)
    handle("system/baidu/pushMsg") { call ->
        val msg = call.store.addMessage(call.store.user(call.data.str("userId")), "10",
            call.data.str("title"), call.data.str("content"), null, call.user)
        msg.int("id")
    }
    // MsgEntity / MsgEntity2: page, pageSize, msgTypeList (empty: all), startTime, endTime, state
    handle("system/baidu/listByMsgType") { call ->
        val d = call.data
        val types = d.strings("msgTypeList").filter { it.isNotEmpty() }
        val list = call.store.messagesOf(call.user).filter { m ->
            val time = m.str("createTime").orEmpty()
            (types.isEmpty() || m.str("msgType") in types) && (d.str("state") == null || m.str("state") == d.str("state")) &&
                (d.str("startTime") == null || time >= d.str("startTime")!!) && (d.str("endTime") == null || time <= d.str("endTime")!!)
        }
        mapOf("total" to list.size, "baiduPushLogList" to list.page(d.int("page"), d.int("pageSize")))
    }
    // the message centre: per type the newest description and the number unread
    handle("system/baidu/list") { call ->
        call.store.messagesOf(call.user).groupBy { it.str("msgType").orEmpty() }.toSortedMap().map { (type, msgs) ->
            mapOf("msgType" to type, "description" to msgs.first().str("description"), "num" to msgs.count { it.str("state") != "S" })
        }
    }
    // MsgDataEntity: msgTypeList, msgId (one message, else all of the types), state, disposeState
    handle("system/baidu/updateState") { call ->
        val d = call.data
        val msgId = d.str("msgId").orEmpty()
        val types = d.strings("msgTypeList")
        call.store.messagesOf(call.user).filter { if (msgId.isNotEmpty()) it.str("id") == msgId else it.str("msgType") in types }
            .forEach { m ->
                d.str("state")?.takeIf { it.isNotEmpty() }?.let { m.addProperty("state", it) }
                d.str("disposeState")?.takeIf { it.isNotEmpty() }?.let { m.addProperty("disposeState", it) }
            }
        null
    }
    // MsgIdEntity: msgId
    handle("system/baidu/msgDetail") { call ->
        call.store.messagesOf(call.user).firstOrNull { it.str("id") == call.data.str("msgId") }
            ?: throw StubError(500, "消息不存在")
    }
}

/** The caller's messages, newest first. */
internal fun Store.messagesOf(user: JsonObject): List<JsonObject> = table("messages")
    .filter { it.str("userId") == user.str("userId") }
    .sortedWith(compareByDescending<JsonObject> { it.str("createTime") }.thenByDescending { it.int("id") })

/** Stores a message of a type to a user, about the record refId (the message itself when null). */
internal fun Store.addMessage(to: JsonObject, msgType: String, title: String?, description: String?,
                              refId: String?, from: JsonObject): JsonObject {
    val id = nextId("messages")
    val content = JsonObject().apply { addProperty("id", refId ?: id.toString()); addProperty("msgType", msgType) }
    val msg = JsonObject().apply {
        addProperty("id", id)
        addProperty("uuid", java.util.UUID.randomUUID().toString())
        addProperty("userId", to.str("userId"))
        addProperty("channelId", to.str("channelId"))
        addProperty("phoneType", to.str("phoneType"))
        addProperty("title", title)
        addProperty("description", description)
        addProperty("customContent", content.toString())
        addProperty("msgType", msgType)
        addProperty("state", "N")
        addProperty("disposeState", "N")
        addProperty("createTime", now())
        addProperty("clientId", to.str("clientId"))
        addProperty("issueUserId", from.str("userId"))
        addProperty("name", from.str("name"))
    }
    table("messages") += msg
    return msg
}
