package com.unicom.yuhetian.stub.server

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import java.math.BigInteger
import java.security.MessageDigest

// Drives the stand-in server over HTTP as the app's Retrofit does: a POST of a BaseBody envelope.
class StubServerTest {
    private lateinit var baseUrl: String
    private val client = OkHttpClient()

    @Before
    fun start() {
        baseUrl = StubServer.start()
    }

    @After
    fun stop() = StubServer.stop()

    private fun post(path: String, token: String, data: Map<String, Any?>): Pair<Int, JsonObject> {
        val body = StubServer.gson.toJson(mapOf("userId" to "", "clientId" to "43", "token" to token, "data" to data))
        val request = Request.Builder().url(baseUrl + path).post(body.toRequestBody("application/json; charset=utf-8".toMediaType())).build()
        return client.newCall(request).execute().use { it.code to JsonParser.parseString(it.body!!.string()).asJsonObject }
    }

    private fun login(name: String, password: String): JsonObject {
        val md5 = BigInteger(1, MessageDigest.getInstance("MD5").digest(password.toByteArray())).toString(16).padStart(32, '0')
        return post("user/login", "", mapOf("userName" to name, "password" to md5, "clientId" to "43", "loginType" to "1")).second
    }

    @Test
    fun aPushedMessageComesBackFilteredByTypeAndOnlyWithAKnownToken() {
        val admin = login("admin", "admin123").getAsJsonObject("data")["token"].asString
        assertEquals(200, post("system/baidu/pushMsg", admin, mapOf("userId" to "1003", "title" to "停水", "content" to "明日停水")).second["code"].asInt)
        val worker = login("worker", "worker123").getAsJsonObject("data")["token"].asString

        fun list(types: List<String>) = post("system/baidu/listByMsgType", worker,
            mapOf("page" to 1, "pageSize" to 20, "msgTypeList" to types)).second.getAsJsonObject("data")
        val notices = list(listOf("10")).getAsJsonArray("baiduPushLogList")
        assertEquals(1, notices.size())
        assertEquals("明日停水", notices[0].asJsonObject["description"].asString)
        assertEquals(0, list(listOf("01", "02")).getAsJsonArray("baiduPushLogList").size())

        val (status, refused) = post("system/baidu/listByMsgType", "unknown", mapOf("msgTypeList" to listOf("10")))
        assertEquals(401, status)
        assertEquals(401, refused["code"].asInt)
    }
}
