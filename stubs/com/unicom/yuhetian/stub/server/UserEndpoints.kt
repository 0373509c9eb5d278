// Stand-in server (see StubServer.kt): the user/* endpoints: login, users, departments and the home function menu.
package com.unicom.yuhetian.stub.server

import com.google.gson.JsonObject
import java.math.BigInteger
import java.security.MessageDigest
import java.util.UUID

internal fun StubServer.userEndpoints() {
    // LoginEntity: userName, password (md5 of the typed password), clientId, loginType
    handle("user/login", needsToken = false) { call ->
        val user = call.store.table("users").firstOrNull { it.str("userName") == call.data.str("userName") }
        if (user == null || !md5(user.str("password")).equals(call.data.str("password"), ignoreCase = true))
            throw StubError(500, "用户名或密码错误")
        val token = UUID.randomUUID().toString().replace("-", "")
        call.store.tokens[token] = user
        mapOf(
            "clientId" to user.str("clientId"), "userId" to user.str("userId"), "accountId" to user.str("accountId"),
            "token" to token, "roleIds" to user.strings("roleIds")
        )
    }
    // UserInfoEntity: userId
    handle("user/userById") { call -> call.store.userInfo(call.store.user(call.data.str("userId"))) }
    // DeptPageEntity: isDataScope ("Y": the departments under the caller's own, "N": all), page, pageSize
    handle("user/dept/pageSelectDept") { call ->
        val store = call.store
        val all = store.table("depts")
        val shown = if (call.data.str("isDataScope") == "N") all.map { it.int("id")!! }.toSet()
        else store.subtree(call.user.strings("deptIds").map { it.toDouble().toInt() })
        val list = all.filter { it.int("id") in shown }.page(call.data.int("page"), call.data.int("pageSize")).map { d ->
            mapOf(
                "id" to d.int("id"), "parentId" to d.int("parentId"), "name" to d.str("name"),
                "abbreviation" to d.str("abbreviation"),
                // the top of what is shown: the app files it under parent "0"
                "flag" to (d.int("parentId") !in shown),
                "num" to store.usersIn(listOf(d.int("id")!!)).size.toString()
            )
        }
        mapOf("deptList" to list)
    }
    // IdEntity: id (a department id)
    handle("user/dept/pageSelectUsDeptUser") { call ->
        val store = call.store
        val users = store.usersIn(listOfNotNull(call.data.int("id"))).map { u ->
            val info = store.userInfo(u)
            mapOf(
                "userName" to u.str("name"), "userId" to u.str("userId"), "letters" to u.str("letters"),
                "positionName" to u.str("positionNames"), "deptNames" to info.str("deptNames"), "deptIds" to info.str("deptIds")
            )
        }
        mapOf("userListVo" to users)
    }
    // UserDeptEntity: page, pageSize, clientId, deptList [{deptId}], keyWord, state (codes of seed's workStates)
    handle("user/userList") { call ->
        val store = call.store
        val d = call.data
        val deptIds = d.getAsJsonArray("deptList")?.mapNotNull { it.asJsonObject.int("deptId") }
        val states = d.strings("state").mapNotNull { store.seed.getAsJsonObject("workStates").str(it) }
        val keyWord = d.str("keyWord")
        val users = (if (deptIds == null) store.table("users") else store.usersIn(deptIds)).filter { u ->
            (keyWord.isNullOrEmpty() || listOf("name", "phone", "userCode").any { u.str(it).orEmpty().contains(keyWord) }) &&
                (states.isEmpty() || u.str("workState") in states)
        }
        mapOf("totalNumber" to users.size, "userList" to users.page(d.int("page"), d.int("pageSize")).map { store.userInfo(it) })
    }
    // FunctionInfoEntity: clientId, roleId (the role ids from login): every menu entry, "Y" where a role has it
    handle("user/function/getAppMobileFunctionInfo") { call ->
        val roles = call.data.strings("roleId").map { it.trim() }
        val infos = call.store.table("functions").map { f ->
            mapOf(
                "modelName" to f.str("modelName"), "modelType" to f.str("modelType"),
                "status" to if (f.strings("roleIds").any { it in roles }) "Y" else "N"
            )
        }
        mapOf("modelInfos" to infos)
    }
}

internal fun md5(s: String?): String =
    BigInteger(1, MessageDigest.getInstance("MD5").digest(s.orEmpty().toByteArray())).toString(16).padStart(32, '0')

internal fun Store.user(userId: String?): JsonObject =
    table("users").firstOrNull { it.str("userId") == userId } ?: throw StubError(500, "用户不存在")

internal fun Store.dept(id: Int): JsonObject? = table("depts").firstOrNull { it.int("id") == id }

/** The departments and all below them. */
internal fun Store.subtree(ids: Collection<Int>): Set<Int> {
    val result = ids.toMutableSet()
    var grew = true
    while (grew) grew = result.addAll(table("depts").filter { it.int("parentId") in result }.map { it.int("id")!! })
    return result
}

/** The users of the departments or of any below them. */
internal fun Store.usersIn(deptIds: Collection<Int>): List<JsonObject> {
    val ids = subtree(deptIds)
    return table("users").filter { u -> u.strings("deptIds").any { it.toDouble().toInt() in ids } }
}

/** A user as user/userById answers it: the record without password, with its roles and departments. */
internal fun Store.userInfo(u: JsonObject): JsonObject {
    val depts = u.strings("deptIds").mapNotNull { dept(it.toDouble().toInt()) }
    val roles = table("roles").filter { it.str("roleId") in u.strings("roleIds") }
    val deptList = depts.map { d ->
        // the path from the top department down to this one, comma-separated
        val path = generateSequence(d) { p -> p.int("parentId")?.let { dept(it) } }
        mapOf("deptId" to d.str("id"), "deptName" to d.str("name"),
            "parentDeptNames" to path.toList().reversed().joinToString(",") { it.str("name")!! })
    }
    return u.deepCopy().apply {
        remove("password")
        remove("roleIds")
        addProperty("deptIds", depts.joinToString(",") { it.str("id")!! })
        addProperty("deptNames", depts.joinToString(",") { it.str("name")!! })
        addProperty("collectState", if (u.str("faceState") == "Y") "已采集" else "未采集")
        add("userRoleList", StubServer.gson.toJsonTree(roles))
        add("userDeptList", StubServer.gson.toJsonTree(deptList))
    }
}
