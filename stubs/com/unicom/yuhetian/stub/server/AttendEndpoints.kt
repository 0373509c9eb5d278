// Stand-in server (see StubServer.kt): the attendance/attendLogMobile/* endpoints. Punch records ("attendLogs": one per
// user, day and shift, with onCard/offCard times) are summed per shift, state, month and user; a record's state is its
// correction (resultType) if one was made, else A (no punch), L (on after the shift's onTime), E (off before offTime) or S.
package com.unicom.yuhetian.stub.server

import com.google.gson.JsonObject
import java.text.SimpleDateFormat
import java.util.Calendar

internal fun StubServer.attendEndpoints() {
    // ScheduleEntity2: date (yyyyMMdd), deptId: one card per shift that has records that day
    handle("attendance/attendLogMobile/queryAttendLog") { call ->
        val store = call.store
        val logs = store.attendLogs(call.data.str("deptId")).filter { it.str("tranDay") == call.data.day("date") }
        val list = logs.groupBy { it.int("shiftId")!! }.toSortedMap().map { (shiftId, shiftLogs) ->
            val shift = store.shift(shiftId)
            val states = shiftLogs.map { store.state(it) }
            mapOf(
                "shiftId" to shiftId.toString(), "shiftName" to shift.str("name"),
                "onTime" to shift.str("onTime"), "offTime" to shift.str("offTime"),
                "shoudAttNum" to shiftLogs.size, "attNum" to states.count { it != "A" },
                "leaveNum" to states.count { it == "E" }, "lateNum" to states.count { it == "L" },
                "absentNum" to states.count { it == "A" }, "normalNum" to states.count { it == "S" }
            )
        }
        mapOf("dataList" to list)
    }
    // UserScheduleStateEntity: state (S/E/L/A), date (yyyyMMdd), deptId, shiftId
    handle("attendance/attendLogMobile/getAttendLogByState") { call ->
        val store = call.store
        val d = call.data
        val list = store.attendLogs(d.str("deptId")).filter {
            it.str("tranDay") == d.day("date") && it.str("shiftId") == d.str("shiftId") && store.state(it) == d.str("state")
        }.map { mapOf("logId" to it.str("id"), "userName" to store.user(it.str("userId")).str("name"), "cardTime" to cardTime(it)) }
        mapOf("logDetailList" to list)
    }
    // UserScheduleEntity: month (yyyyMM), deptId: averages of the department's users and one row per user
    handle("attendance/attendLogMobile/getAttendLogDetail") { call ->
        val store = call.store
        val month = call.data.day("month")
        val logs = store.attendLogs(call.data.str("deptId")).filter { it.str("tranDay").orEmpty().startsWith(month) }
        val users = store.usersIn(listOfNotNull(call.data.int("deptId")))
        var days = 0
        val rows = users.map { u ->
            val own = logs.filter { it.str("userId") == u.str("userId") }
            val attDays = own.filter { store.state(it) != "A" }.map { it.str("tranDay") }.distinct().size
            days += attDays
            mapOf(
                "userId" to u.str("userId"), "userName" to u.str("name"), "attNum" to attDays,
                "errNum" to own.filter { store.state(it) != "S" }.map { it.str("tranDay") }.distinct().size,
                "averageUserDuration" to round1(own.sumOf { store.hours(it) } / maxOf(attDays, 1))
            )
        }
        mapOf(
            "averageDuration" to round1(logs.sumOf { store.hours(it) } / maxOf(days, 1)),
            "averageOvertime" to round1(logs.filter { store.overtime(it) }.sumOf { store.hours(it) } / maxOf(days, 1)),
            "averageAttNum" to round1(days.toDouble() / maxOf(users.size, 1)),
            "attendLogDetailList" to rows
        )
    }
    // UserScheduleMonthEntity: month (yyyyMM), userId, deptId: the user's month, with each day's states
    handle("attendance/attendLogMobile/userLogMonth") { call ->
        val store = call.store
        val month = call.data.day("month")
        val user = store.user(call.data.str("userId"))
        val logs = store.userLogs(user).filter { it.str("tranDay").orEmpty().startsWith(month) }
        val states = logs.map { store.state(it) }
        mapOf(
            "workHours" to round1(logs.sumOf { store.hours(it) }),
            "overtimeHours" to round1(logs.filter { store.overtime(it) }.sumOf { store.hours(it) }),
            "absentNum" to states.count { it == "A" }, "lateNum" to states.count { it == "L" },
            "leaveNum" to states.count { it == "E" }, "doleaveNum" to states.count { it == "Q" },
            "restNum" to daysOf(month).count { day -> logs.none { it.str("tranDay") == day } },
            "deptName" to store.userInfo(user).str("deptNames"), "userName" to user.str("name"),
            "logMonthList" to logs.groupBy { it.str("tranDay")!! }.toSortedMap().map { (day, dayLogs) ->
                mapOf("date" to day, "resultType" to dayLogs.joinToString(",") { store.state(it) })
            }
        )
    }
    // UserScheduleMonthDateEntity: month, userId, date (yyyyMMdd), deptId: the user's shifts and punches of the day
    handle("attendance/attendLogMobile/userLogDate") { call ->
        val store = call.store
        val logs = store.userLogs(store.user(call.data.str("userId"))).filter { it.str("tranDay") == call.data.day("date") }
        mapOf(
            "duration" to round1(logs.sumOf { store.hours(it) }),
            "overtimeHours" to round1(logs.filter { store.overtime(it) }.sumOf { store.hours(it) }),
            "shiftDateList" to logs.map {
                val shift = store.shift(it.int("shiftId"))
                mapOf(
                    "shiftName" to shift.str("name"), "onTime" to shift.str("onTime"), "offTime" to shift.str("offTime"),
                    "logDateList" to listOf(mapOf("cardTime" to cardTime(it), "resultType" to store.state(it), "logId" to it.str("id")))
                )
            }
        )
    }
    // UserScheduleMonthDateCardEntity: month (yyyyMM), logId
    handle("attendance/attendLogMobile/getCardLogDetail") { call ->
        val store = call.store
        val log = store.attendLog(call.data.str("logId"))
        if (!log.str("tranDay").orEmpty().startsWith(call.data.day("month"))) throw StubError(500, "考勤记录不存在")
        val user = store.user(log.str("userId"))
        val shift = store.shift(log.int("shiftId"))
        mapOf(
            "userName" to user.str("name"), "deptName" to store.userInfo(user).str("deptNames"), "tranDay" to log.str("tranDay"),
            "shiftName" to shift.str("name"), "onTime" to shift.str("onTime"), "offTime" to shift.str("offTime"),
            "stationName" to store.table("stations").firstOrNull { it.int("shiftId") == shift.int("id") }?.str("name"),
            "state" to store.state(log), "updateNum" to (log.int("updateNum") ?: 0), "shiftId" to shift.str("id"),
            "userId" to user.str("userId")
        )
    }
    // AttendResultEntity: logDetailId, resultType, date, photo (base64), reason: the record takes the new state
    handle("attendance/attendLogMobile/modifyAttendResult") { call ->
        val store = call.store
        val d = call.data
        val log = store.attendLog(d.str("logDetailId"))
        val state = d.str("resultType")
        if (state !in listOf("S", "E", "L", "A")) throw StubError(500, "考勤状态不正确")
        if (d.str("reason").isNullOrBlank()) throw StubError(500, "请输入修改理由")
        store.table("attendCorrections").add(d.deepCopy().apply {
            addProperty("id", store.nextId("attendCorrections"))
            addProperty("oldState", store.state(log))
            addProperty("userId", call.user.str("userId"))
            addProperty("createTime", store.now())
        })
        log.addProperty("resultType", state)
        log.addProperty("updateNum", (log.int("updateNum") ?: 0) + 1)
        null
    }
}

/** The records of the shifts of a department and those below it (all without a department); seeded days count back from today. */
internal fun Store.attendLogs(deptId: String?): List<JsonObject> {
    val depts = deptId?.toDoubleOrNull()?.let { subtree(listOf(it.toInt())) }
    return table("attendLogs").onEach { log ->
        if (log.str("tranDay") == null) log.addProperty("tranDay", SimpleDateFormat("yyyyMMdd")
            .format(Calendar.getInstance().apply { add(Calendar.DATE, -(log.int("daysAgo") ?: 0)) }.time))
    }.filter { depts == null || shift(it.int("shiftId")).int("deptId") in depts }
}

internal fun Store.userLogs(user: JsonObject) = attendLogs(null).filter { it.str("userId") == user.str("userId") }

internal fun Store.attendLog(id: String?): JsonObject =
    attendLogs(null).firstOrNull { it.str("id") == id } ?: throw StubError(500, "考勤记录不存在")

internal fun Store.shift(id: Int?): JsonObject = table("shifts").firstOrNull { it.int("id") == id } ?: throw StubError(500, "班次不存在")

internal fun Store.state(log: JsonObject): String {
    log.str("resultType")?.let { return it }
    val shift = shift(log.int("shiftId"))
    val on = log.str("onCard")
    val off = log.str("offCard")
    return when {
        on == null || off == null -> "A"
        on > shift.str("onTime")!! -> "L"
        off < shift.str("offTime")!! -> "E"
        else -> "S"
    }
}

/** Hours between the punches; none without both. */
internal fun Store.hours(log: JsonObject): Double {
    val on = log.str("onCard") ?: return 0.0
    val off = log.str("offCard") ?: return 0.0
    return (minutes(off) - minutes(on)).coerceAtLeast(0) / 60.0
}

/** Overtime: the hours of an overtime shift (shiftType "O"). */
internal fun Store.overtime(log: JsonObject) = shift(log.int("shiftId")).str("shiftType") == "O"

private fun minutes(time: String) = time.substringBefore(":").toInt() * 60 + time.substringAfter(":").toInt()

private fun cardTime(log: JsonObject) = listOfNotNull(log.str("onCard"), log.str("offCard")).joinToString(" / ").ifEmpty { "未打卡" }

private fun round1(value: Double) = Math.round(value * 10) / 10.0

/** A date or month as sent (dashes dropped). */
private fun JsonObject.day(name: String) = str(name).orEmpty().replace("-", "")

/** The days (yyyyMMdd) of a month up to today. */
private fun daysOf(month: String): List<String> {
    val format = SimpleDateFormat("yyyyMMdd")
    val today = format.format(java.util.Date())
    val c = Calendar.getInstance().apply { time = SimpleDateFormat("yyyyMM").parse(month) ?: return emptyList() }
    val days = ArrayList<String>()
    while (format.format(c.time).startsWith(month) && format.format(c.time) <= today) {
        days += format.format(c.time)
        c.add(Calendar.DATE, 1)
    }
    return days
}
