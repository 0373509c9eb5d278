// Stand-in server (see StubServer.kt): the attendance/illegalMobile/* endpoints: the work exceptions (alarms) with their
// area polygons and tracks, handling one, and the caller's handling records. Types: T 脱岗, Y 异常离线, G 轨迹重叠, Z 滞留;
// state N unhandled, S handled. Dates in filters are yyyyMMdd, stored times yyyyMMddHHmmss.
package com.unicom.yuhetian.stub.server

import com.google.gson.JsonArray
import com.google.gson.JsonObject

internal fun StubServer.illegalEndpoints() {
    // PageIllegalListEntity: stateList, deptIdList (and the departments below), page, pageSize, startTime, endTime, keyWords
    handle("attendance/illegalMobile/pageIllegalList") { call ->
        val d = call.data
        val states = d.strings("stateList")
        val deptIds = d.strings("deptIdList").mapNotNull { it.toDoubleOrNull()?.toInt() }
        val depts = if (deptIds.isEmpty()) null else call.store.subtree(deptIds)
        val keyWords = d.str("keyWords")
        val list = call.store.table("illegals").filter { r ->
            (states.isEmpty() || r.str("state") in states) && (depts == null || r.int("deptId") in depts) &&
                inDays(r.str("createTime"), d) &&
                (keyWords.isNullOrEmpty() || listOf("name", "code", "illegalTypeName").any { r.str(it).orEmpty().contains(keyWords) })
        }.sortedByDescending { it.str("createTime") }
        mapOf("totalNumber" to list.size, "dataList" to list.page(d.int("page"), d.int("pageSize")).map { r ->
            mapOf("illegalId" to r.str("illegalId"), "createTime" to r.str("createTime"), "name" to r.str("name"),
                "shiftName" to r.str("shiftName"), "illegalTypeName" to r.str("illegalTypeName"), "state" to r.str("state"))
        })
    }
    // IllegalEntity: illegalId
    handle("attendance/illegalMobile/getIllegalInfo") { call -> call.store.illegal(call.data.str("illegalId")) }
    // HandleIllegalEntity: illegalId, userId (who handles), minutes, reason, photos (base64 JPEGs)
    handle("attendance/illegalMobile/handleIllegal") { call ->
        val d = call.data
        val illegal = call.store.illegal(d.str("illegalId"))
        if (illegal.str("state") == "S") throw StubError(500, "该异常已处理")
        if (d.str("reason").isNullOrBlank()) throw StubError(500, "请输入填报原因")
        val handles = call.store.table("illegalHandles")
        val handle = JsonObject().apply {
            addProperty("id", call.store.nextId("illegalHandles"))
            addProperty("illegalId", illegal.str("illegalId"))
            addProperty("userId", d.str("userId") ?: call.user.str("userId"))
            addProperty("minutes", d.str("minutes"))
            addProperty("reason", d.str("reason"))
            add("imgList", JsonArray().apply { d.strings("photos").forEach { add("data:image/jpeg;base64,$it") } })
            addProperty("date", call.store.now())
        }
        handles += handle
        illegal.addProperty("state", "S")
        handle.int("id")
    }
    // HandleIllegalListEntity: startTime, endTime, illegalTypes (empty: all), page, pageSize: the caller's handlings
    handle("attendance/illegalMobile/pageHandleIllegalList") { call ->
        val d = call.data
        val types = d.strings("illegalTypes")
        val list = call.store.table("illegalHandles").filter { it.str("userId") == call.user.str("userId") }
            .map { it to call.store.illegal(it.str("illegalId")) }
            .filter { (h, r) -> (types.isEmpty() || r.str("illegalType") in types) && inDays(h.str("date"), d) }
            .sortedByDescending { it.first.str("date") }
        mapOf("totalNumber" to list.size, "dataList" to list.page(d.int("page"), d.int("pageSize")).map { (h, r) ->
            mapOf("date" to h.str("date"), "typeName" to r.str("illegalTypeName"), "code" to r.str("code"),
                "userName" to r.str("name"), "remark" to h.str("reason"), "minutes" to h.str("minutes"), "imgList" to h.get("imgList"))
        })
    }
}

internal fun Store.illegal(illegalId: String?): JsonObject =
    table("illegals").firstOrNull { it.str("illegalId") == illegalId } ?: throw StubError(500, "异常记录不存在")

/** Whether a stored time lies in the days startTime..endTime (yyyyMMdd) of the request; a missing end is open. */
private fun inDays(time: String?, d: JsonObject): Boolean {
    val day = time.orEmpty().take(8)
    return (d.str("startTime").isNullOrEmpty() || day >= d.str("startTime")!!) &&
        (d.str("endTime").isNullOrEmpty() || day <= d.str("endTime")!!)
}
