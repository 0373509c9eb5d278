// Stand-in server (see StubServer.kt): the people area's endpoints: the user's shifts of today, the shifts of a day and
// the work track of a shift (a user's badge is EquipEndpoints' getEquipByUserId).
package com.unicom.yuhetian.stub.server

import com.google.gson.JsonObject

internal fun StubServer.peopleEndpoints() {
    // UserIdEntity: userId: the user's shifts of today with the stations scheduled
    handle("attendance/scheduleLog/queryUserShift") { call ->
        val mine = call.store.scheduledToday().filter { it.str("userId") == call.data.str("userId") }
        val shiftList = mine.groupBy { it.int("shiftId") }.mapNotNull { (shiftId, rows) ->
            call.store.table("shifts").firstOrNull { it.int("id") == shiftId }?.let { s ->
                mapOf(
                    "name" to s.str("name"), "onTime" to s.str("onTime"), "offTime" to s.str("offTime"),
                    "stationList" to rows.mapNotNull { r -> call.store.station(r.int("stationId")) }.map { mapOf("name" to it.str("name")) }
                )
            }
        }
        mapOf("shiftList" to shiftList)
    }
    // LocalShiftEntity: date (yyyyMMdd), userId: the shifts the user was scheduled for or worked (has a track) that day
    handle("attendance/attendShift/selectShiftByUserIdAndDate") { call ->
        val d = call.data
        val ids = (call.store.table("schedules") + call.store.table("tracks"))
            .filter { it.str("userId") == d.str("userId") && day(it.str("date")) == day(d.str("date")) }
            .mapNotNull { it.int("shiftId") }.toSet()
        call.store.table("shifts").filter { it.int("id") in ids }.map { mapOf("id" to it.str("id"), "name" to it.str("name")) }
    }
    // OperTrackEntity: userId, shiftId, date (yyyyMMdd): the points reported that day in that shift ([lng, lat]),
    // and the work area of the shift's stations
    handle("attendance/queryOperTrack") { call ->
        val d = call.data
        val points = call.store.table("tracks").filter {
            it.str("userId") == d.str("userId") && it.int("shiftId") == d.int("shiftId") && day(it.str("date")) == day(d.str("date"))
        }.flatMap { it.getAsJsonArray("points").map { p -> p.asJsonArray.map { c -> c.asString } } }
        val stations = call.store.table("stations").filter { it.int("shiftId") == d.int("shiftId") }.mapNotNull { it.int("id") }
        val area = call.store.table("workAreas").firstOrNull { it.int("stationId") in stations }
            ?.getAsJsonArray("coordinates")?.map { p -> p.asJsonArray.map { c -> c.asString } } ?: emptyList()
        mapOf("dataList" to points, "coordinates" to area)
    }
}

/** A date as yyyyMMdd, whether written with dashes or not. */
private fun day(date: String?) = date.orEmpty().replace("-", "")

internal fun Store.station(id: Int?): JsonObject? = table("stations").firstOrNull { it.int("id") == id }
