// Stand-in server (see StubServer.kt): the inspection (督查) area's endpoints and the face calls. "examines" holds the
// tasks (dept, shift, issuer, receiver, type I/T/N, times), "examineLogs" one record per person of a task (state
// N not yet, S verified, F failed, D handled), "examineDisposes" the handlings of failed checks, "examineRecords" the face
// records uploaded, "faceSyncs" the results of registering faces on a device.
package com.unicom.yuhetian.stub.server

import com.google.gson.JsonObject

internal fun StubServer.dcEndpoints() {
    // ExamineEntity: startTime/endTime (yyyyMMddHHmm), deptIdList, page, pageSize, typeList, issueUserId, receiveUserId
    handle("attendance/examine/loglist") { call ->
        val d = call.data
        val store = call.store
        val list = store.table("examines").filter { e ->
            e.str("deptId") in d.strings("deptIdList") &&
                (d.str("startTime") == null || e.str("createTime")!!.take(12) >= d.str("startTime")!!) &&
                (d.str("endTime") == null || e.str("createTime")!!.take(12) <= d.str("endTime")!!) &&
                (d.str("issueUserId") == null || e.str("issueUserId") == d.str("issueUserId")) &&
                (d.str("receiveUserId") == null || e.str("receiveUserId") == d.str("receiveUserId")) &&
                (d.strings("typeList").isEmpty() || e.str("type") in d.strings("typeList"))
        }.sortedByDescending { it.str("createTime") }
        mapOf("totalNum" to list.size, "atExamineLogList" to list.page(d.int("page"), d.int("pageSize")).map { e ->
            val logs = store.logsOf(e)
            mapOf(
                "id" to e.str("id"), "createTime" to e.str("createTime"), "endTime" to e.str("endTime"),
                "receiveUserName" to e.str("receiveUserName"), "deptName" to e.str("deptName"),
                "finishState" to store.finishState(e), "taskState" to e.str("taskState"), "overall" to logs.size,
                "finishNum" to logs.count { it.done() }, "type" to e.str("type"), "userRollName" to e.str("name")
            )
        })
    }
    // LogIdEntity: logId (the task's id): the task with its regions and people
    handle("attendance/examine/logDetail") { call ->
        val store = call.store
        val e = store.table("examines").firstOrNull { it.str("id") == call.data.str("logId") } ?: throw StubError(500, "任务不存在")
        val logs = store.logsOf(e)
        val stations = store.table("stations").filter { it.int("shiftId") == e.int("shiftId") }
        mapOf(
            "startTime" to e.str("createTime"), "endTime" to e.str("endTime"), "remark" to e.str("remark").orEmpty(),
            "shiftName" to e.str("shiftName"), "receiveUserName" to e.str("receiveUserName"),
            "receiveUserId" to e.str("receiveUserId"), "finishNum" to logs.count { it.done() },
            "overall" to logs.size, "finishState" to store.finishState(e), "taskState" to e.str("taskState"),
            "regionDetailList" to stations.mapNotNull { s ->
                store.table("workAreas").firstOrNull { it.int("stationId") == s.int("id") }?.let { a ->
                    mapOf("regionId" to s.str("id"), "regionName" to s.str("name"),
                        "coordinates" to a.getAsJsonArray("coordinates").joinToString(";") { p -> p.asJsonArray.joinToString(",") { it.asString } })
                }
            },
            "atExamineLogDetailList" to logs.map {
                mapOf("id" to it.str("id"), "userId" to it.str("userId"), "userName" to it.str("userName"), "state" to it.str("state"),
                    "createTime" to it.str("createTime"), "takeUrl" to it.str("takeUrl"), "userLocation" to it.str("userLocation"))
            }
        )
    }
    // DeptIdEntity: deptId: the people of the department scheduled today, with their shift and station
    handle("attendance/examine/getWorkUserList") { call ->
        val store = call.store
        val deptUsers = store.usersIn(listOfNotNull(call.data.int("deptId"))).map { it.str("userId") }
        store.scheduledToday().filter { it.str("userId") in deptUsers }
            .distinctBy { it.str("userId") }.map { s ->
                val shift = store.table("shifts").firstOrNull { it.int("id") == s.int("shiftId") }
                mapOf("userId" to s.str("userId"), "userName" to store.user(s.str("userId")).str("name"),
                    "shiftId" to s.int("shiftId"), "shiftName" to shift?.str("name"),
                    "stationName" to store.station(s.int("stationId"))?.str("name"))
            }
    }
    // ShiftIdEntity: shiftId, page, pageSize: the people of the caller's departments (and below) scheduled today in the shift
    handle("attendance/examine/getShiftUser") { call ->
        val store = call.store
        val users = store.usersIn(call.user.strings("deptIds").map { it.toDouble().toInt() }).associateBy { it.str("userId") }
        val scheduled = store.scheduledToday().filter { it.int("shiftId") == call.data.int("shiftId") }
            .mapNotNull { users[it.str("userId")] }.distinct()
        mapOf("shiftUserList" to scheduled.page(call.data.int("page"), call.data.int("pageSize")).map {
            mapOf("userId" to it.str("userId"), "userName" to it.str("name"), "deptName" to store.userInfo(it).str("deptNames"))
        })
    }
    // DeptIdEntity: deptId: the department's administrators (users of it whose roles include 管理员 or 班组长)
    handle("user/dept/getDeptInfoById") { call ->
        val id = call.data.int("deptId") ?: throw StubError(500, "部门不能为空")
        val admins = call.store.table("users").filter { u ->
            u.strings("deptIds").any { it.toDouble().toInt() == id } && u.strings("roleIds").any { it == "1" || it == "2" }
        }
        mapOf("adminVos" to admins.map { mapOf("userId" to it.str("userId"), "name" to it.str("name")) })
    }
    // AddExamineEntity: deptId, name, shiftId, endTime (ddHHmm, or HHmm today for type T), receiveUserId, type, remark, userList:
    // the task, one record per person, and a 督查任务 message (02) to the receiver
    handle("attendance/examine/add") { call ->
        val d = call.data
        val store = call.store
        val deptId = d.int("deptId") ?: throw StubError(500, "部门不能为空")
        if (d.strings("userList").isEmpty()) throw StubError(500, "督查对象不能为空")
        val receiver = store.user(d.str("receiveUserId"))
        val now = store.now()
        val id = store.nextId("examines")
        store.table("examines") += JsonObject().apply {
            addProperty("id", id.toString())
            addProperty("name", d.str("name"))
            addProperty("type", d.str("type"))
            addProperty("deptId", deptId.toString())
            addProperty("deptName", store.dept(deptId)?.str("name"))
            addProperty("shiftId", d.int("shiftId"))
            addProperty("shiftName", store.table("shifts").firstOrNull { it.int("id") == d.int("shiftId") }?.str("name"))
            addProperty("issueUserId", call.user.str("userId"))
            addProperty("receiveUserId", receiver.str("userId"))
            addProperty("receiveUserName", receiver.str("name"))
            addProperty("remark", d.str("remark"))
            addProperty("createTime", now)
            addProperty("endTime", d.str("endTime")?.let { now.take(12 - it.length) + it + "00" })
            addProperty("taskState", "N")
        }
        d.strings("userList").forEach { userId ->
            store.table("examineLogs") += JsonObject().apply {
                addProperty("id", store.nextId("examineLogs").toString())
                addProperty("examineId", id.toString())
                addProperty("userId", userId)
                addProperty("userName", store.user(userId).str("name"))
                addProperty("state", "N")
                addProperty("createTime", now)
            }
        }
        store.addMessage(receiver, "02", "督查任务", "${call.user.str("name")}发布的${d.str("name")}待执行", id.toString(), call.user)
        null
    }
    // UserListEntity: userList: the people's face images (base64) to register on the device
    handle("attendance/examine/getUserInfo") { call ->
        mapOf("synUserList" to call.data.strings("userList").map { call.store.faceUser(call.store.user(it)) })
    }
    // DeptIdListEntity: deptIdList, startNum: the next batch of the departments' people with their face images
    handle("attendance/examine/synDeptUser") { call ->
        val users = call.store.usersIn(call.data.strings("deptIdList").map { it.toDouble().toInt() })
        val start = call.data.int("startNum") ?: 0
        val batch = users.drop(start).take(SYN_BATCH)
        mapOf("startNum" to start + batch.size, "flag" to (start + batch.size < users.size),
            "synUserList" to batch.map { call.store.faceUser(it) })
    }
    // SynUserListEntity: synUserList [{userId, synState S/F, msg}]: how registering each face went
    handle("attendance/examine/uploadDeptUser") { call ->
        call.data.getAsJsonArray("synUserList")?.forEach {
            call.store.table("faceSyncs") += it.asJsonObject.deepCopy().apply { addProperty("deviceUserId", call.user.str("userId")) }
        }
        null
    }
    // UploadRecordFaceLogoEntity: logId (a person of a task), imageList, regionId, recordState: that person is verified
    handle("attendance/examine/uploadRecord") { call ->
        val d = call.data
        val log = call.store.table("examineLogs").firstOrNull { it.str("id") == d.str("logId") } ?: throw StubError(500, "记录不存在")
        log.addProperty("state", d.str("recordState") ?: "S")
        log.addProperty("takeUrl", d.strings("imageList").firstOrNull())
        call.store.table("examineRecords") += d.deepCopy().apply { addProperty("createTime", call.store.now()) }
        null
    }
    // LogExamineDisposeEntity: logId (a person of a task), imageList, remark, coordinates, disposeLocation, disposeLocationName:
    // that person is handled
    handle("attendance/examine/logDispose") { call ->
        val d = call.data
        val store = call.store
        val log = store.table("examineLogs").firstOrNull { it.str("id") == d.str("logId") } ?: throw StubError(500, "记录不存在")
        if (d.str("remark").isNullOrBlank()) throw StubError(500, "处理原因不能为空")
        val task = store.table("examines").first { it.str("id") == log.str("examineId") }
        store.table("examineDisposes") += JsonObject().apply {
            addProperty("id", store.nextId("examineDisposes"))
            addProperty("logId", log.str("id"))
            addProperty("type", task.str("type"))
            addProperty("createTime", store.now())
            addProperty("userName", log.str("userName"))
            addProperty("disposeUserName", call.user.str("name"))
            addProperty("disposeLocationName", d.str("disposeLocationName"))
            addProperty("cause", d.str("remark"))
            addProperty("coordinates", d.str("coordinates"))
            addProperty("disposeLocation", d.str("disposeLocation"))
            addProperty("punchLocation", log.str("userLocation"))
            add("imgList", d.get("imageList") ?: com.google.gson.JsonArray())
        }
        log.addProperty("state", "D")
        null
    }
    // DisposeListEntity: type (null: all), startTime/endTime (yyyyMMddHHmmss, null: open), page, pageSize
    handle("attendance/examine/logDisposeList") { call ->
        val d = call.data
        val list = call.store.table("examineDisposes").filter {
            (d.str("type") == null || it.str("type") == d.str("type")) &&
                (d.str("startTime") == null || it.str("createTime")!! >= d.str("startTime")!!) &&
                (d.str("endTime") == null || it.str("createTime")!! <= d.str("endTime")!!)
        }.sortedByDescending { it.str("createTime") }
        mapOf("totalNum" to list.size, "disposeList" to list.page(d.int("page"), d.int("pageSize")))
    }
    // FaceEntity: photoMsg (base64): the user whose collected face is this image, or an error
    handle("equipment/txapi/txComparison") { call ->
        val photo = call.data.str("photoMsg")
        call.store.table("users").firstOrNull { !photo.isNullOrEmpty() && it.str("faceLogo") == photo }?.str("userId")
            ?: throw StubError(500, "人脸比对失败")
    }
    // UploadFaceLogoEntity: userId, photo (base64): the user's collected face
    handle("user/uploadFaceLogo") { call ->
        val user = call.store.user(call.data.str("userId"))
        user.addProperty("faceLogo", call.data.str("photo") ?: throw StubError(500, "图片不能为空"))
        user.addProperty("faceState", "Y")
        null
    }
}

/** Users per answer of attendance/examine/synDeptUser. */
private const val SYN_BATCH = 2

private fun Store.logsOf(e: JsonObject) = table("examineLogs").filter { it.str("examineId") == e.str("id") }

/** A person of a task verified or handled. */
private fun JsonObject.done() = str("state") == "S" || str("state") == "D"

/** S once every person of the task is verified or handled. */
private fun Store.finishState(e: JsonObject) = if (logsOf(e).all { it.done() }) "S" else "N"

private fun Store.faceUser(u: JsonObject) =
    mapOf("userId" to u.str("userId"), "userName" to u.str("name"), "faceFile" to u.str("faceLogo")?.takeIf { it.isNotEmpty() })
