// Stand-in server (see StubServer.kt): the attendance/tempScheduleMobile/* endpoints of temporary schedules, and the
// stations, regions and batch scheduling of AddPbFragment (attendance/scheduleMobile/*). The table "tempSchedules"
// holds one record per published user: kind T (scheduleType 1 overtime, 2 task, 3 reward, 5 other, 6 penalty;
// start/end yyyyMMddHHmmss) or R (reclaim; startDate/endDate yyyyMMdd, daily startTime/endTime HHmmss), with the
// user's salaryList [{stationId, stationName, salary}]. A station's salary is its shift's hourly pay below, its type
// (M main) and required flag (Y) are seed.json's; a region is a department.
package com.unicom.yuhetian.stub.server

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.text.SimpleDateFormat
import java.util.concurrent.TimeUnit

internal fun StubServer.lsjbEndpoints() {
    // DeptEntity: deptId: the stations of the department and those below it
    handle("attendance/tempScheduleMobile/queryStationList") { call ->
        mapOf("stationList" to call.store.stationsIn(call.data.str("deptId")).map { call.store.stationInfo(it) })
    }
    // QueryUserSalaryEntity2 (userIdList, deptId) and QueryUserSalaryEntity (dateList, userIdList): each user with the
    // stations of the user's departments
    for (path in listOf("attendance/tempScheduleMobile/queryUserSalaryList", "attendance/scheduleMobile/queryUserSalaryList"))
        handle(path) { call -> mapOf("userList" to call.data.strings("userIdList").map { call.store.userSalaries(it) }) }
    // DeptIdEntity: deptId: the regions (departments) of the department and below
    handle("attendance/scheduleMobile/getRegionList") { call ->
        val store = call.store
        val ids = call.data.str("deptId")?.toIntOrNull()?.let { store.subtree(listOf(it)) } ?: store.table("depts").mapNotNull { it.int("id") }
        mapOf("dataList" to ids.mapNotNull { store.dept(it) }.map { mapOf("regionName" to it.str("name"), "regionId" to it.str("id")) })
    }
    // AddScheduleDealEntity: dateList, shiftList, deptId, userList [{userId, salaryList [{stationId}]}]: each user on
    // each date at each chosen station, in the station's shift; a station of a shift not chosen is refused, and so is a
    // user already scheduled in that shift on that date (a conflict)
    handle("attendance/scheduleMobile/scheduleDeal") { call ->
        val d = call.data
        val store = call.store
        val picks = (d.get("userList") as? JsonArray ?: JsonArray()).map { it.asJsonObject }.flatMap { u ->
            (u.get("salaryList") as? JsonArray ?: JsonArray()).map { s ->
                u.str("userId") to (store.station(s.asJsonObject.int("stationId")) ?: throw StubError(500, "岗位不存在"))
            }
        }
        fun refuse(msg: String, which: (String?, JsonObject, String) -> Boolean) = d.strings("dateList").flatMap { date ->
            picks.filter { (userId, st) -> which(userId, st, date) }.map { (userId, st) ->
                mapOf("userName" to store.user(userId).str("name"), "date" to date, "shiftName" to store.shift(st.int("shiftId")).str("name"))
            }
        }.distinct().takeIf { it.isNotEmpty() }?.let { throw StubError(500, msg, it) }
        refuse("以下岗位不属于所选班次") { _, st, _ -> st.int("shiftId") !in d.strings("shiftList").map { it.toDouble().toInt() } }
        refuse("以下排班时间冲突") { userId, st, date ->
            store.table("schedules").any { it.str("userId") == userId && it.str("date") == date && it.int("shiftId") == st.int("shiftId") }
        }
        for (date in d.strings("dateList")) for ((userId, st) in picks)
            store.addSchedule(d.int("deptId"), st.int("shiftId"), st.int("id"), date, userId)
        null
    }
    // OvertimeEntity: startTime, endTime, deptId, needClock, workHours, scheduleType, userList, remark
    handle("attendance/tempScheduleMobile/tempScheduleDeal") { call -> call.store.publish(call.data, "T", call.data.str("scheduleType")) }
    // ReclaimEntity: startDate, endDate, startTime, endTime, deptId, needClock, workHours, userList, remark
    handle("attendance/tempScheduleMobile/reclaim") { call -> call.store.publish(call.data, "R", "4") }
    // QueryTempOvertimeListEntity: deptId, month (yyyyMM), scheduleType
    handle("attendance/tempScheduleMobile/queryTempScheduleLog") { call ->
        mapOf("dataList" to call.store.logs(call.data, "T").filter { it.str("scheduleType") == call.data.str("scheduleType") }.map { call.store.row(it) })
    }
    handle("attendance/tempScheduleMobile/queryReclaimLog") { call ->
        mapOf("dataList" to call.store.logs(call.data, "R").map { call.store.row(it) })
    }
    // LeaveLogIdEntity: logId
    handle("attendance/tempScheduleMobile/queryTempScheduleDetail") { call ->
        val log = call.store.tempLog(call.data.str("logId"), "T")
        mapOf("startTime" to log.str("startTime"), "endTime" to log.str("endTime"), "workHours" to workHours(log).toString(),
            "needClock" to log.str("needClock"), "remark" to log.str("remark"), "userName" to call.store.user(log.str("userId")).str("name"),
            "stationInfoList" to log.getAsJsonArray("salaryList").map { it.asJsonObject }
                .map { mapOf("stationName" to it.str("stationName"), "salary" to it.str("salary")) })
    }
    handle("attendance/tempScheduleMobile/queryReclaimDetail") { call ->
        val log = call.store.tempLog(call.data.str("logId"), "R")
        mapOf("startDate" to log.str("startDate"), "endDate" to log.str("endDate"), "startTime" to log.str("startTime"),
            "endTime" to log.str("endTime"), "workHours" to workHours(log).toString(), "needClock" to log.str("needClock"),
            "remark" to log.str("remark"), "userName" to call.store.user(log.str("userId")).str("name"))
    }
    // LogIdEntity: logId
    handle("attendance/tempScheduleMobile/deleteTempSchedule") { call ->
        call.store.table("tempSchedules").remove(call.store.tempLog(call.data.str("logId"), "T")); null
    }
    handle("attendance/tempScheduleMobile/deleteReclaim") { call ->
        call.store.table("tempSchedules").remove(call.store.tempLog(call.data.str("logId"), "R")); null
    }
}

/** A station's pay per hour: by its shift (day, evening, overtime). */
private val hourlyPay = mapOf(1 to "25", 2 to "30", 3 to "40")

private fun Store.stationsIn(deptId: String?): List<JsonObject> {
    val id = deptId?.toIntOrNull() ?: return table("stations")
    val depts = subtree(listOf(id))
    return table("stations").filter { it.int("deptId") in depts }
}

private fun Store.stationInfo(st: JsonObject): Map<String, String?> = mapOf(
    "salary" to (hourlyPay[st.int("shiftId")] ?: "20"), "stationName" to st.str("name"), "regionId" to st.str("deptId"),
    "regionName" to st.int("deptId")?.let { dept(it) }?.str("name"), "required" to st.str("required"), "stationId" to st.str("id"),
    "type" to st.str("type"))

private fun Store.userSalaries(userId: String): Map<String, Any?> {
    val user = user(userId)
    val depts = subtree(user.getAsJsonArray("deptIds").map { it.asInt })
    return mapOf("userName" to user.str("name"), "userId" to userId,
        "salaryList" to table("stations").filter { it.int("deptId") in depts }.map { stationInfo(it) })
}

/** Stores one record per user of a publish; the users and the times are required. */
private fun Store.publish(d: JsonObject, kind: String, scheduleType: String?): Any? {
    val users = (d.get("userList") as? JsonArray)?.map { it.asJsonObject }.orEmpty()
    if (users.isEmpty()) throw StubError(500, "请选择排班人员")
    if (scheduleType !in listOf("3", "6") && d.str(if (kind == "R") "startDate" else "startTime").isNullOrEmpty())
        throw StubError(500, "请选择开始时间")
    for (u in users) table("tempSchedules") += d.deepCopy().apply {
        remove("userList")
        addProperty("id", nextId("tempSchedules"))
        addProperty("kind", kind)
        addProperty("scheduleType", scheduleType)
        addProperty("userId", user(u.str("userId")).str("userId"))
        add("salaryList", u.get("salaryList") ?: JsonArray())
        addProperty("createTime", now())
    }
    return null
}

private fun Store.tempLog(logId: String?, kind: String): JsonObject =
    table("tempSchedules").firstOrNull { it.str("id") == logId && it.str("kind") == kind } ?: throw StubError(500, "记录不存在")

/** The department's (and those below) records of a kind in the month (yyyyMM; its day is the start, else creation). */
private fun Store.logs(d: JsonObject, kind: String): List<JsonObject> {
    val depts = d.str("deptId")?.toIntOrNull()?.let { subtree(listOf(it)) }
    return table("tempSchedules").filter { log ->
        log.str("kind") == kind && (depts == null || log.int("deptId") in depts) &&
            day(log).startsWith(d.str("month").orEmpty())
    }.sortedByDescending { it.int("id") }
}

private fun day(log: JsonObject): String =
    (log.str("startDate") ?: log.str("startTime"))?.takeIf { it.length >= 8 }?.take(8) ?: log.str("createTime")!!.take(8)

private fun between(a: String?, b: String?, f: SimpleDateFormat) =
    if (a == null || b == null) null else runCatching { (f.parse(b)!!.time - f.parse(a)!!.time) / 3_600_000.0 }.getOrNull()

/**
 * Hours of a record: overtime/task/other from start to end (yyyyMMddHHmmss), a reclaim's daily hours, else the
 * entered workHours; rewards and penalties have none.
 */
private fun workHours(log: JsonObject): Double {
    val entered = log.str("workHours")?.toDoubleOrNull() ?: 0.0
    return when {
        log.str("scheduleType") in listOf("3", "6") -> 0.0
        log.str("kind") == "R" -> between(log.str("startTime"), log.str("endTime"), SimpleDateFormat("HHmmss"))?.takeIf { it > 0 } ?: entered
        else -> between(log.str("startTime"), log.str("endTime"), SimpleDateFormat("yyyyMMddHHmmss"))?.takeIf { it > 0 } ?: entered
    }.let { Math.round(it * 10) / 10.0 }
}

/** The days of a reclaim, from startDate to endDate (yyyyMMdd); 1 for other records. */
private fun days(log: JsonObject): Long = if (log.str("kind") != "R") 1 else
    between(log.str("startDate"), log.str("endDate"), SimpleDateFormat("yyyyMMdd"))?.let { TimeUnit.HOURS.toDays(it.toLong()) + 1 } ?: 1

/**
 * A list row: hours (a reward's or penalty's amount as entered, in the column the app heads 奖励金额/处罚金额) and cost
 * (each station's pay times the hours of all the days; a reward's or penalty's amount).
 */
private fun Store.row(log: JsonObject): Map<String, String?> {
    val pay = log.getAsJsonArray("salaryList").sumOf { it.asJsonObject.str("salary")?.toDoubleOrNull() ?: 0.0 }
    val amount = log.str("scheduleType") in listOf("3", "6")
    val h = if (amount) pay else workHours(log)
    val cost = if (amount) pay else pay * h * days(log)
    return mapOf("logId" to log.str("id"), "userName" to user(log.str("userId")).str("name"), "startTime" to day(log),
        "workHours" to h.toString(), "salary" to (Math.round(cost * 100) / 100.0).toString())
}
