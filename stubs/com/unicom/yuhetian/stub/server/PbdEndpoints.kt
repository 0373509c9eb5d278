// Stand-in server (see StubServer.kt): the attendance/scheduleMobile/* endpoints of one person's or one department's
// schedule on a day (PbDetailActivity, PbInfoItemFragment, AddPbFragment's single-user mode), on the "schedules"
// table that PbEndpoints.kt's saveSchedule fills. A station's name stands for its work area ("regionName").
package com.unicom.yuhetian.stub.server

import com.google.gson.JsonObject

internal fun StubServer.pbdEndpoints() {
    // UserScheduleEntity: the app sends the date (yyyyMMdd) as "month" and the userId as "deptId". Answers the days
    // of that month the user is scheduled on, and the user's shifts on that date.
    handle("attendance/scheduleMobile/queryUserScheduleDetail") { call ->
        val date = call.data.str("month").orEmpty()
        val mine = call.store.table("schedules").filter { it.str("userId") == call.data.str("deptId") }
        mapOf("scheduleList" to mine.filter { it.str("date")!!.startsWith(date.take(6)) }.map { it.str("date") }.distinct()
            .sortedBy { it }.map { mapOf("tranDay" to it) },
            "dataList" to mine.filter { it.str("date") == date }.map { s ->
                val shift = call.store.shift(s.int("shiftId"))
                mapOf("shiftId" to shift.str("id"), "shiftName" to shift.str("name"), "attendStartTime" to shift.str("onTime"),
                    "attendEndTime" to shift.str("offTime"), "regionName" to call.store.record("stations", s.int("stationId")).str("name"))
            })
    }
    // WorkLogRelevanceIdEntity: shiftId, date, userId: the user's schedules in that shift on that date are removed
    handle("attendance/scheduleMobile/deleteSchedule") { call ->
        val d = call.data
        call.store.table("schedules").removeIf { it.str("shiftId") == d.str("shiftId") && it.str("date") == d.str("date") &&
            it.str("userId") == d.str("userId") }
        null
    }
    // AddScheduleEntity2: date, shiftList (shift ids), salaryList [{stationId, ...}], userId: the user is scheduled on
    // each listed station that belongs to one of the listed shifts
    handle("attendance/scheduleMobile/addSchedule") { call ->
        val d = call.data
        val store = call.store
        val user = store.user(d.str("userId"))
        val shifts = d.strings("shiftList")
        val stations = (d.getAsJsonArray("salaryList") ?: return@handle null).map { store.record("stations", it.asJsonObject.int("stationId")) }
            .filter { it.str("shiftId") in shifts }
        if (stations.isEmpty()) throw StubError(500, "岗位不属于所选班次")
        for (st in stations) store.addSchedule(st.int("deptId"), st.int("shiftId"), st.int("id"), d.str("date"), user.str("userId"))
        null
    }
    // ScheduleEntity: date, deptId, page, pageSize: the department's (and those below it) shifts with the users
    // scheduled in each on that date; totalAttendPeople counts the working users of those departments
    handle("attendance/scheduleMobile/queryScheduleList") { call ->
        val d = call.data
        val store = call.store
        val depts = store.subtree(listOfNotNull(d.str("deptId")?.toIntOrNull()))
        val day = store.table("schedules").filter { it.str("date") == d.str("date") && it.int("deptId") in depts }
        fun usersOf(list: List<JsonObject>) = list.groupBy { it.str("userId") }.map { (userId, own) ->
            mapOf("userId" to userId, "userName" to store.user(userId).str("name"), "stationList" to own.map {
                val name = store.record("stations", it.int("stationId")).str("name")
                mapOf("stationName" to name, "regionName" to name)
            })
        }
        mapOf("totalAttendPeople" to store.usersIn(depts).count { it.str("workState") != "离职" }.toString(),
            "scheduledPeople" to day.map { it.str("userId") }.distinct().size.toString(),
            "dataList" to store.table("shifts").filter { it.int("deptId") in depts }.page(d.int("page"), d.int("pageSize")).map { shift ->
                val own = day.filter { it.int("shiftId") == shift.int("id") }
                mapOf("shiftName" to shift.str("name"), "scheduledPeople" to own.map { it.str("userId") }.distinct().size.toString(),
                    "attendStartTime" to shift.str("onTime"), "attendEndTime" to shift.str("offTime"), "userList" to usersOf(own))
            })
    }
}

private fun Store.record(table: String, id: Int?): JsonObject =
    table(table).firstOrNull { it.int("id") == id } ?: throw StubError(500, "记录不存在")
