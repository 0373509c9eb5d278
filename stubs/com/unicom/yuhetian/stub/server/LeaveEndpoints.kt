// Stand-in server (see StubServer.kt): leave (attendance/leave/*, doorcontrol/wxLeave/*) and reinforcement dispatch
// (attendance/*Dispatch*). A leave goes through its approvers one by one: the team leaders (role 2) over the leave
// taker's department, then the administrators (role 1). States: N waiting, P under approval, S approved, F refused.
package com.unicom.yuhetian.stub.server

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.text.SimpleDateFormat
import java.util.Date

/** Tabs of the leave records (the app's qj_record_id): my applications, waiting for me, approved by me. */
private const val MINE = "1"
private const val TO_AUDIT = "2"
private const val AUDITED = "3"

internal fun StubServer.leaveEndpoints() {
    // GetLeaveTimeEntity: userId, startTime, endTime (yyyyMMddHHmmss): the hours between them
    handle("attendance/leave/getLeateTime") { call ->
        hours(call.data.str("startTime"), call.data.str("endTime"))
    }
    // AddLeaveApplyEntity: userId (applicant), leaveUserId, origin, proveImgList (base64), leaveList [LeaveEntity]
    handle("attendance/leave/addLeave") { call ->
        val store = call.store
        val d = call.data
        val taker = store.user(d.str("leaveUserId"))
        val origin = d.str("origin")?.takeIf { it.isNotBlank() } ?: throw StubError(500, "请输入请假事由")
        val periods = d.getAsJsonArray("leaveList")?.map { it.asJsonObject }.orEmpty()
        if (periods.isEmpty()) throw StubError(500, "请选择请假时间")
        val images = d.strings("proveImgList").map { "data:image/jpeg;base64,$it" }
        periods.map { p ->
            val id = store.nextId("leaves")
            val approvers = store.approversOf(taker)
            val steps = JsonArray().apply {
                add(step(call.user, "S", "提交申请"))
                approvers.forEach { add(step(it, "N", null)) }
            }
            val leave = JsonObject().apply {
                addProperty("id", id)
                addProperty("logId", id.toString())
                addProperty("leaveNo", "QJ" + store.now().take(8) + id.toString().padStart(4, '0'))
                addProperty("userId", call.user.str("userId"))
                addProperty("leaveUserId", taker.str("userId"))
                addProperty("userName", taker.str("name"))
                addProperty("deptName", store.userInfo(taker).str("deptNames"))
                addProperty("type", p.int("type") ?: throw StubError(500, "请选择请假类型"))
                addProperty("startTime", p.str("startTime"))
                addProperty("endTime", p.str("endTime"))
                addProperty("durationTime", hours(p.str("startTime"), p.str("endTime")))
                addProperty("origin", origin)
                add("casePathList", StubServer.gson.toJsonTree(images))
                addProperty("state", if (approvers.isEmpty()) "S" else "N")
                addProperty("flow", "1")
                add("examineList", steps)
                addProperty("createTime", store.now())
            }
            store.table("leaves") += leave
            approvers.firstOrNull()?.let { store.addMessage(it, "01", "请假申请", "${taker.str("name")}的请假申请待审批", id.toString(), call.user) }
            id
        }
    }
    // LeaveLogEntity: userId, logType (a tab), monthTime (yyyyMM: leaves touching that month), page, pageSize
    handle("doorcontrol/wxLeave/queryLeaveLog") { call ->
        val d = call.data
        val userId = d.str("userId")
        val month = d.str("monthTime").orEmpty()
        val list = call.store.table("leaves").filter { l ->
            val shown = when (d.str("logType")) {
                MINE -> l.str("userId") == userId || l.str("leaveUserId") == userId
                TO_AUDIT -> l.approver()?.str("userId") == userId
                AUDITED -> l.steps().drop(1).any { it.str("userId") == userId && it.str("state") != "N" }
                else -> false
            }
            shown && (month.isEmpty() || (l.str("startTime").orEmpty().take(6) <= month && month <= l.str("endTime").orEmpty().take(6)))
        }.sortedByDescending { it.int("id") }
        mapOf("total" to list.size, "leaveList" to list.page(d.int("page"), d.int("pageSize")).map { it.shownTo(userId) })
    }
    // LeaveLogIdEntity: logId
    handle("doorcontrol/wxLeave/queryLeaveLogById") { call ->
        call.store.leave(call.data.str("logId")).shownTo(call.user.str("userId"))
    }
    // AuditLeaveEntity: logId, state (S agree, N refuse), auidtFlow (the step the approver saw)
    handle("attendance/leave/audit") { call ->
        val leave = call.store.leave(call.data.str("logId"))
        val step = leave.approver()
        if (step == null || step.str("userId") != call.user.str("userId")) throw StubError(500, "无权审批该请假")
        if (leave.str("flow") != call.data.str("auidtFlow")) throw StubError(500, "该请假已被审批")
        val agreed = call.data.str("state") == "S"
        step.addProperty("state", if (agreed) "S" else "F")
        step.addProperty("remark", if (agreed) "同意" else "拒绝")
        val next = leave.approver()
        leave.addProperty("state", if (!agreed) "F" else if (next == null) "S" else "P")
        leave.addProperty("flow", ((leave.int("flow") ?: 1) + 1).toString())
        if (agreed && next != null) call.store.addMessage(call.store.user(next.str("userId")), "01", "请假申请",
            "${leave.str("userName")}的请假申请待审批", leave.str("logId"), call.user)
        leave.str("state")
    }

    // AddDispatchEntity: startTime, endTime (yyyyMMdd), userId, clientId, userIds, jsDeptIds, costBearing (I/O), remark;
    // the staff leave the department of the first of them
    handle("attendance/addDispatch") { call ->
        val store = call.store
        val d = call.data
        val staff = d.strings("userIds").map { store.user(it) }
        if (staff.isEmpty()) throw StubError(500, "请选择增援人员")
        val to = d.strings("jsDeptIds").mapNotNull { it.toDoubleOrNull()?.toInt()?.let { id -> store.dept(id) } }
        if (to.isEmpty()) throw StubError(500, "请选择接收部门")
        val start = d.str("startTime").orEmpty()
        val end = d.str("endTime").orEmpty()
        if (start.length != 8 || end.length != 8 || end < start) throw StubError(500, "增援日期有误")
        val from = store.dept(staff[0].strings("deptIds").first().toDouble().toInt())!!
        val id = store.nextId("dispatches")
        store.table("dispatches") += JsonObject().apply {
            addProperty("id", id)
            addProperty("date", SimpleDateFormat("yyyy-MM-dd").format(Date()))
            addProperty("zyDate", "$start-$end")
            addProperty("startTime", start)
            addProperty("endTime", end)
            addProperty("zyDeptId", from.int("id"))
            addProperty("zyDeptName", from.str("name"))
            add("jsDeptIds", StubServer.gson.toJsonTree(to.map { it.int("id") }))
            addProperty("jsDeptName", to.joinToString(",") { it.str("name")!! })
            addProperty("num", staff.size)
            add("dispatchUser", StubServer.gson.toJsonTree(staff.map { mapOf("userId" to it.str("userId"), "name" to it.str("name")) }))
            addProperty("costBearing", d.str("costBearing"))
            addProperty("remark", d.str("remark"))
            addProperty("createUserName", call.user.str("name"))
            addProperty("createTime", store.now())
        }
        id
    }
    // DispatchLogEntity: clientId, zyDeptIds (sending), jsDeptIds (receiving), page, pageSize: the dispatches between
    // those departments or any below them (a side without a department id is not filtered)
    handle("attendance/pageDispatchLog") { call ->
        val store = call.store
        val d = call.data
        fun under(name: String) = d.strings(name).mapNotNull { it.toDoubleOrNull()?.toInt() }.takeIf { it.isNotEmpty() }?.let { store.subtree(it) }
        val from = under("zyDeptIds")
        val to = under("jsDeptIds")
        val list = store.table("dispatches").filter { x ->
            (from == null || x.int("zyDeptId") in from) && (to == null || x.strings("jsDeptIds").any { it.toDouble().toInt() in to })
        }.sortedByDescending { it.int("id") }
        mapOf("totalNumber" to list.size, "dataList" to list.page(d.int("page"), d.int("pageSize")))
    }
    // DispatchIdEntity: dispatchId
    handle("attendance/getDispatchInfo") { call ->
        call.store.table("dispatches").firstOrNull { it.str("id") == call.data.str("dispatchId") }
            ?: throw StubError(500, "增援记录不存在")
    }
}

/** Whole and half hours between two yyyyMMddHHmmss times, e.g. "8" or "1.5". */
private fun hours(start: String?, end: String?): String {
    val f = SimpleDateFormat("yyyyMMddHHmmss").apply { isLenient = false }
    val from = runCatching { f.parse(start!!)!!.time }.getOrNull()
    val to = runCatching { f.parse(end!!)!!.time }.getOrNull()
    if (from == null || to == null) throw StubError(500, "请选择请假时间")
    if (to < from) throw StubError(500, "结束时间不能早于开始时间")
    val halves = (to - from) / 1_800_000L
    return if (halves % 2 == 0L) (halves / 2).toString() else "${halves / 2}.5"
}

private fun step(user: JsonObject, state: String, remark: String?) = JsonObject().apply {
    addProperty("userId", user.str("userId"))
    addProperty("userName", user.str("name"))
    addProperty("state", state)
    addProperty("remark", remark)
}

/** Team leaders over the user's department, then administrators; never the user. */
private fun Store.approversOf(user: JsonObject): List<JsonObject> {
    val deptIds = user.strings("deptIds").map { it.toDouble().toInt() }
    fun over(role: String) = table("users").filter { u ->
        u.str("userId") != user.str("userId") && role in u.strings("roleIds") && u.str("state") == "在职" &&
            subtree(u.strings("deptIds").map { it.toDouble().toInt() }).any { it in deptIds }
    }
    return over("2") + over("1")
}

private fun Store.leave(logId: String?): JsonObject =
    table("leaves").firstOrNull { it.str("logId") == logId } ?: throw StubError(500, "请假记录不存在")

private fun JsonObject.steps(): List<JsonObject> = getAsJsonArray("examineList").map { it.asJsonObject }

/** The approval step waiting now, if the leave is still open. */
private fun JsonObject.approver(): JsonObject? =
    if (str("state") == "N" || str("state") == "P") steps().firstOrNull { it.str("state") == "N" } else null

/** The record with isAudit "Y" where the user is its approver now. */
private fun JsonObject.shownTo(userId: String?): JsonObject = deepCopy().apply {
    addProperty("isAudit", if (approver()?.str("userId") == userId) "Y" else "N")
}
