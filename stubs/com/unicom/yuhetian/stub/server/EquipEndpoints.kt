// Stand-in server (see StubServer.kt): the attendance/equip/*, eqMaintain/* and eqReplace/* endpoints: each user's
// badge (equipment number, battery level, place), binding a badge, and the replacement and repair applications.
package com.unicom.yuhetian.stub.server

import com.google.gson.JsonObject

internal fun StubServer.equipEndpoints() {
    // UserIdEntity / UserInfoEntity: userId: the user's badge, null when none is bound
    handle("attendance/equip/getEquipByUserId") { call ->
        call.store.equipOf(call.data.str("userId"))?.deepCopy()?.apply {
            addProperty("deptName", call.store.userInfo(call.store.user(str("userId"))).str("deptNames"))
        }
    }
    // BindAtEquipEntity: userId, imei (the badge code), isVerify: true only checks, false binds
    handle("attendance/equip/bindAtEquip") { call ->
        val d = call.data
        val user = call.store.user(d.str("userId"))
        val imei = d.str("imei")?.trim().orEmpty()
        if (imei.isEmpty()) throw StubError(500, "工牌编号不能为空")
        val holder = call.store.equipByNo(imei)
        val own = call.store.equipOf(user.str("userId"))
        if (d.get("isVerify")?.asBoolean != false) {
            if (holder != null && holder.str("userId") != user.str("userId")) throw StubError(13049, "该工牌已绑定其他人员")
            if (own != null && own.str("equipmentNo") != imei) throw StubError(13050, "该人员已绑定其他工牌")
            return@handle null
        }
        // binding moves the badge to this user and replaces the user's own
        call.store.table("equips").removeAll { it === holder || it === own }
        call.store.table("equips") += JsonObject().apply {
            addProperty("userId", user.str("userId"))
            addProperty("equipmentNo", imei)
            addProperty("electric", holder?.int("electric") ?: 100)
            addProperty("onlineState", holder?.str("onlineState") ?: "O")
        }
        null
    }
    // EquipNumEntity: equipNo: true when a badge of that number is bound
    handle("attendance/eqMaintain/checkEquipNo") { call -> call.store.equipByNo(call.data.str("equipNo")) != null }
    // ElectricListEntity: deptIdList (and the departments below), page, pageSize
    handle("attendance/equip/electricList") { call ->
        val d = call.data
        val deptIds = d.strings("deptIdList").mapNotNull { it.toDoubleOrNull()?.toInt() }
        val users = (if (deptIds.isEmpty()) call.store.table("users") else call.store.usersIn(deptIds))
        val list = users.mapNotNull { u -> call.store.equipOf(u.str("userId"))?.let { u to it } }
        mapOf("totalNum" to list.size, "atEquipUserList" to list.page(d.int("page"), d.int("pageSize")).map { (u, e) ->
            mapOf("userId" to u.str("userId"), "userName" to u.str("name"), "equipmentNo" to e.str("equipmentNo"),
                "electric" to e.int("electric"), "onlineState" to e.str("onlineState"))
        })
    }
    // EqMaintainEntity: equipNo, remark, reason (W 无法充电, G 外观损坏, B 无法正常工作, O 其他)
    handle("attendance/eqMaintain/maintain") { call ->
        val d = call.data
        val equip = call.store.equipByNo(d.str("equipNo")) ?: throw StubError(500, "设备编号不存在")
        if (d.str("reason").isNullOrEmpty()) throw StubError(500, "请先选择维修原因")
        val id = call.store.nextId("eqMaintains")
        call.store.table("eqMaintains") += JsonObject().apply {
            addProperty("id", id)
            addProperty("userId", equip.str("userId"))
            addProperty("equipmentNo", equip.str("equipmentNo"))
            addProperty("reason", d.str("reason"))
            addProperty("remark", d.str("remark"))
            addProperty("createTime", call.store.now())
        }
        id
    }
    // PageEntity: page, pageSize
    handle("attendance/eqMaintain/list") { call ->
        val list = call.store.table("eqMaintains").sortedByDescending { it.int("id") }
        mapOf("atEqMaintainList" to list.page(call.data.int("page"), call.data.int("pageSize")).map { it.withUserName(call.store) })
    }
    // IdEntity: id
    handle("attendance/eqMaintain/detail") { call -> call.store.record("eqMaintains", call.data.str("id")).withUserName(call.store) }
    // EqReplaceEntity: userId, rawEquipNo, nowEquipNo, remark: the user's badge number becomes nowEquipNo
    handle("attendance/eqReplace/replace") { call ->
        val d = call.data
        val user = call.store.user(d.str("userId"))
        val nowNo = d.str("nowEquipNo")?.trim().orEmpty()
        if (nowNo.isEmpty()) throw StubError(500, "请先输入新设备号")
        if (d.str("remark").isNullOrBlank()) throw StubError(500, "请先输入原因")
        if (call.store.equipByNo(nowNo) != null) throw StubError(500, "新设备号已被绑定")
        val equip = call.store.equipOf(user.str("userId")) ?: throw StubError(500, "该人员未绑定设备")
        val id = call.store.nextId("eqReplaces")
        call.store.table("eqReplaces") += JsonObject().apply {
            addProperty("id", id)
            addProperty("userId", user.str("userId"))
            addProperty("rawEquipNo", equip.str("equipmentNo"))
            addProperty("nowEquipNo", nowNo)
            addProperty("remark", d.str("remark"))
            addProperty("createTime", call.store.now())
        }
        equip.addProperty("equipmentNo", nowNo)
        id
    }
    // PageEntity: page, pageSize
    handle("attendance/eqReplace/list") { call ->
        val list = call.store.table("eqReplaces").sortedByDescending { it.int("id") }
        mapOf("list" to list.page(call.data.int("page"), call.data.int("pageSize")).map { it.withUserName(call.store) })
    }
    // IdEntity: id
    handle("attendance/eqReplace/detail") { call -> call.store.record("eqReplaces", call.data.str("id")).withUserName(call.store) }
}

internal fun Store.equipOf(userId: String?): JsonObject? = table("equips").firstOrNull { it.str("userId") == userId }

internal fun Store.equipByNo(no: String?): JsonObject? = table("equips").firstOrNull { it.str("equipmentNo") == no?.trim() }

private fun Store.record(table: String, id: String?): JsonObject =
    table(table).firstOrNull { it.str("id") == id || it.int("id") == id?.toDoubleOrNull()?.toInt() }
        ?: throw StubError(500, "记录不存在")

/** A record as the lists answer it: with the name of its user. */
private fun JsonObject.withUserName(store: Store): JsonObject =
    deepCopy().apply { addProperty("userName", store.table("users").firstOrNull { it.str("userId") == str("userId") }?.str("name")) }
