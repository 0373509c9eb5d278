// Stand-in server (see StubServer.kt): the attendance/scheduleMobile/* endpoints of the schedule board. The table
// "schedules" holds one record per department, shift, station, date (yyyyMMdd) and user; the shifts and stations are
// seed.json's. A user is in conflict when already scheduled on that date in a shift whose hours overlap.
package com.unicom.yuhetian.stub.server

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

internal fun StubServer.pbEndpoints() {
    // DeptIdEntity: deptId, month: the shifts of the department and those below it
    handle("attendance/scheduleMobile/queryShiftList") { call ->
        mapOf("shiftList" to call.store.shiftsOf(call.data.str("deptId")).map { s ->
            mapOf("id" to s.str("id"), "name" to s.str("name"), "shiftType" to s.str("shiftType"), "onTime" to s.str("onTime"),
                "offTime" to s.str("offTime"), "attendType" to s.str("attendType"), "state" to s.str("state"))
        })
    }
    // ShiftIdEntity2: shiftId, month, deptId, date: the shift's stations, with the users scheduled there on date
    handle("attendance/scheduleMobile/queryStationByShift") { call ->
        val d = call.data
        mapOf("stationList" to call.store.stationsOf(d.int("shiftId")).map { st ->
            mapOf("stationId" to st.int("id"), "stationName" to st.str("name"), "stationState" to (st.str("state") ?: "N"),
                "scheduleNum" to call.store.scheduled(d.int("shiftId"), st.int("id"), d.str("date")).size)
        })
    }
    // ShiftIdEntity4: shiftId, deptId, month: every day of the month, with the users of each station
    handle("attendance/scheduleMobile/queryScheduleByMonthShift") { call ->
        val store = call.store
        val shiftId = call.data.int("shiftId")
        mapOf("dataList" to monthDays(call.data.str("month")).map { day ->
            mapOf("date" to day, "stationList" to store.stationsOf(shiftId).mapNotNull { st ->
                store.scheduled(shiftId, st.int("id"), day).takeIf { it.isNotEmpty() }?.let { list ->
                    mapOf("stationId" to st.str("id"), "userList" to list.map { store.userOf(it) })
                }
            })
        })
    }
    // QueryPbUserEntity: deptId, startTime, endTime, userType: the working users of the department and below, with the
    // stations they hold in that time
    handle("attendance/scheduleMobile/queryUserList") { call ->
        val d = call.data
        val store = call.store
        val users = d.str("deptId")?.toIntOrNull()?.let { store.usersIn(listOf(it)) } ?: store.table("users")
        mapOf("userList" to users.filter { it.str("workState") != "离职" }.map { u ->
            val held = store.table("schedules").filter {
                it.str("userId") == u.str("userId") && it.str("date")!! >= d.str("startTime").orEmpty() &&
                    (d.str("endTime").isNullOrEmpty() || it.str("date")!! <= d.str("endTime")!!)
            }.mapNotNull { s -> store.station(s.int("stationId"))?.str("name") }
            mapOf("userName" to u.str("name"), "userId" to u.str("userId"), "positionName" to u.str("positionNames"),
                "letters" to u.str("letters"), "userType" to "N", "salaryList" to held.distinct().map { mapOf("stationName" to it) })
        })
    }
    // ShiftIdEntity3: shiftId, deptId, stationId, date. NewPbActivity asks for it while its station list binds and
    // updates that list from the answer, which a network never brings back within the same layout pass: the pause
    // keeps a loaded test machine from answering that fast.
    handle("attendance/scheduleMobile/queryDailySchedule") { call ->
        Thread.sleep(50)
        val d = call.data
        val list = call.store.scheduled(d.int("shiftId"), d.int("stationId"), d.str("date"))
        mapOf("userList" to list.map { call.store.userOf(it) }, "scheduleNum" to list.size)
    }
    // SaveSchedule: date, shiftId, stationId, userId, deptId, operateType (A adds, D deletes)
    handle("attendance/scheduleMobile/saveSchedule") { call ->
        val d = call.data
        val store = call.store
        val shift = store.shift(d.int("shiftId"))
        val station = store.stationsOf(shift.int("id")).firstOrNull { it.int("id") == d.int("stationId") }
            ?: throw StubError(500, "岗位不存在")
        val schedules = store.table("schedules")
        if (d.str("operateType") == "D") {
            schedules.removeIf { it.int("shiftId") == shift.int("id") && it.int("stationId") == station.int("id") &&
                it.str("date") == d.str("date") && it.str("userId") == d.str("userId") }
            return@handle null
        }
        val user = store.user(d.str("userId"))
        val conflicts = schedules.filter { it.str("userId") == user.str("userId") && it.str("date") == d.str("date") &&
            overlaps(store.shift(it.int("shiftId")), shift) }
        if (conflicts.isNotEmpty()) throw StubError(500, "以下排班时间冲突", conflicts.map { c ->
            mapOf("userName" to user.str("name"), "date" to c.str("date"), "shiftName" to store.shift(c.int("shiftId")).str("name"))
        })
        store.addSchedule(d.int("deptId") ?: shift.int("deptId"), shift.int("id"), station.int("id"), d.str("date"), user.str("userId"))
        null
    }
    // MonthSchedule: month, shiftId, deptId: the days of the month on which the shift has anyone scheduled
    handle("attendance/scheduleMobile/queryMonthSchedule") { call ->
        val d = call.data
        val days = call.store.table("schedules").filter { it.int("shiftId") == d.int("shiftId") &&
            it.str("date")!!.startsWith(d.str("month").orEmpty()) }.map { it.str("date") }.distinct().sortedBy { it }
        mapOf("scheduleList" to days.map { mapOf("tranDay" to it) }, "dataList" to emptyList<Any>())
    }
    // CopyWorkEntity: deptId, shiftId, dateList, stationUserList [{stationId, userList}]: on each date the users of each
    // listed station become the given ones
    handle("attendance/scheduleMobile/copyWorklog") { call ->
        val d = call.data
        val store = call.store
        val shift = store.shift(d.int("shiftId"))
        val schedules = store.table("schedules")
        for (date in d.strings("dateList")) for (entry in d.get("stationUserList") as? JsonArray ?: JsonArray()) {
            val stationId = entry.asJsonObject.int("stationId")
            schedules.removeIf { it.int("shiftId") == shift.int("id") && it.int("stationId") == stationId && it.str("date") == date }
            for (userId in entry.asJsonObject.strings("userList"))
                store.addSchedule(d.int("deptId") ?: shift.int("deptId"), shift.int("id"), stationId, date, userId)
        }
        null
    }
    // DeptIdWorkEntity: deptId, shiftId, dateList: the shift's schedules on those dates are removed
    handle("attendance/scheduleMobile/emptyWorklog") { call ->
        val d = call.data
        val dates = d.strings("dateList")
        call.store.table("schedules").removeIf { it.int("shiftId") == d.int("shiftId") && it.str("date") in dates }
        null
    }
    // UserIdMonthEntity: userId, month: the shifts the user is scheduled in that month, the columns of getUserWorklog
    handle("attendance/scheduleMobile/getMonthShift") { call ->
        call.store.monthShifts(call.data.str("userId"), call.data.str("month")).map { mapOf("name" to it.str("name")) }
    }
    // UserIdMonthListEntity: userId, month, dateList: per date, per shift of getMonthShift, the stations the user holds
    handle("attendance/scheduleMobile/getUserWorklog") { call ->
        val d = call.data
        val store = call.store
        val shifts = store.monthShifts(d.str("userId"), d.str("month"))
        mapOf("dateWorkList" to d.strings("dateList").map { date ->
            mapOf("dateDay" to date, "workShiftList" to shifts.map { shift ->
                mapOf("stationList" to store.table("schedules").filter { it.str("userId") == d.str("userId") &&
                    it.str("date") == date && it.int("shiftId") == shift.int("id") }.mapNotNull { s ->
                    store.stationsOf(shift.int("id")).firstOrNull { it.int("id") == s.int("stationId") }
                }.map { mapOf("name" to it.str("name")) })
            })
        })
    }
}

/** Schedules the user on the station of the shift on the date (yyyyMMdd). */
internal fun Store.addSchedule(deptId: Int?, shiftId: Int?, stationId: Int?, date: String?, userId: String?) {
    table("schedules") += JsonObject().apply {
        addProperty("id", nextId("schedules"))
        addProperty("deptId", deptId)
        addProperty("shiftId", shiftId)
        addProperty("stationId", stationId)
        addProperty("date", date)
        addProperty("userId", userId)
    }
}

/** Today's schedules, their date written with dashes or not. */
internal fun Store.scheduledToday(): List<JsonObject> = SimpleDateFormat("yyyyMMdd").format(Date()).let { today ->
    table("schedules").filter { it.str("date")?.replace("-", "") == today }
}

/** The shifts of the department and of those below it; all without a department. */
private fun Store.shiftsOf(deptId: String?): List<JsonObject> {
    val id = deptId?.toIntOrNull() ?: return table("shifts")
    val depts = subtree(listOf(id))
    return table("shifts").filter { it.int("deptId") in depts }
}

private fun Store.stationsOf(shiftId: Int?): List<JsonObject> = table("stations").filter { it.int("shiftId") == shiftId }

private fun Store.scheduled(shiftId: Int?, stationId: Int?, date: String?): List<JsonObject> = table("schedules").filter {
    it.int("shiftId") == shiftId && it.int("stationId") == stationId && it.str("date") == date
}

/** A schedule's user as the lists show it. */
private fun Store.userOf(schedule: JsonObject): Map<String, String?> =
    mapOf("userId" to schedule.str("userId"), "userName" to user(schedule.str("userId")).str("name"))

private fun Store.monthShifts(userId: String?, month: String?): List<JsonObject> = table("schedules")
    .filter { it.str("userId") == userId && it.str("date")!!.startsWith(month.orEmpty()) }
    .map { it.int("shiftId") }.distinct().map { shift(it) }.sortedBy { it.int("id") }

/** Whether two shifts' hours (HH:mm, an end at or before the start runs past midnight) overlap. */
private fun overlaps(a: JsonObject, b: JsonObject): Boolean {
    fun minutes(t: String?) = t.orEmpty().split(":").let { it[0].toInt() * 60 + (it.getOrNull(1)?.toInt() ?: 0) }
    fun span(s: JsonObject) = minutes(s.str("onTime")).let { on -> on to minutes(s.str("offTime")).let { if (it <= on) it + 1440 else it } }
    val (aOn, aOff) = span(a)
    val (bOn, bOff) = span(b)
    return aOn < bOff && bOn < aOff
}

/** The days yyyyMMdd of a month yyyyMM (the current month when none is given). */
private fun monthDays(month: String?): List<String> {
    val format = SimpleDateFormat("yyyyMMdd")
    val c = Calendar.getInstance().apply {
        time = if (month.isNullOrEmpty()) Date() else SimpleDateFormat("yyyyMM").parse(month)!!
        set(Calendar.DAY_OF_MONTH, 1)
    }
    return (1..c.getActualMaximum(Calendar.DAY_OF_MONTH)).map { day -> c.set(Calendar.DAY_OF_MONTH, day); format.format(c.time) }
}
