package com.unicom.yuhetian

import android.app.Activity
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.gson.JsonParser
import com.unicom.yuhetian.constants.Settings
import com.unicom.yuhetian.data.db.user.User
import com.unicom.yuhetian.data.db.userDao
import com.unicom.yuhetian.stub.server.StubServer
import com.unicom.yuhetian.stub.server.str
import com.unicom.yuhetian.ui.others.AreaTests
import com.unicom.yuhetian.utils.Md5Util
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Before
import org.koin.core.context.stopKoin
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The start's tests run the real App (from the manifest) against the server stand-in. The app's database and
 * settings outlive one test in Robolectric's sandbox, so each test begins with them empty.
 */
abstract class StartTestBase {

    @Before
    fun startApp() {
        System.setProperty("yht.baseUrl", StubServer.start())
        AreaTests.awaitKoin()
        AppContext.getSharedPreferences("YHT_SP", 0).edit().clear().commit()
        runBlocking { userDao.deleteAll() }
    }

    @After
    fun stopApp() {
        StubServer.stop()
        stopKoin()
    }

    /** Runs the main looper for [ms] of app time while the app's database and server calls finish. */
    fun idle(ms: Long = 2000) = repeat((ms / 100).toInt()) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(20)
    }

    /** Answers the permission request as a user tapping "allow" (or "deny") would. */
    fun answerPermissions(activity: Activity, allow: Boolean) {
        val request = shadowOf(activity).lastRequestedPermission
        if (allow) shadowOf(activity.application).grantPermissions(*request.requestedPermissions)
        val result = if (allow) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, IntArray(request.requestedPermissions.size) { result })
    }

    /** A session as the login screen leaves it: the server's token and ids in Settings, the user stored. */
    fun loggedIn(userName: String, password: String) {
        val body = """{"data":{"userName":"$userName","password":"${Md5Util.md5(password)}","clientId":"43","loginType":"1"}}"""
        val request = Request.Builder().url(StubServer.start() + "user/login")
            .post(body.toRequestBody("application/json".toMediaType())).build()
        val data = OkHttpClient().newCall(request).execute().use { JsonParser.parseString(it.body!!.string()) }
            .asJsonObject.getAsJsonObject("data")
        Settings.Account.apply {
            token = data.get("token").asString
            userId = data.get("userId").asString
            clientId = data.get("clientId").asString
            roleId = data.getAsJsonArray("roleIds").map { it.asString }.toString()
        }
        val u = StubServer.store.table("users").first { it.str("userName") == userName }
        runBlocking {
            userDao.insertAll(User(true, u.str("userId")!!, u.str("name")!!, "", "", "", "", "", "", u.str("phone")!!,
                "", "", "", "", "", ""))
        }
    }

    fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        view is TextView -> listOf(view.text.toString())
        else -> emptyList()
    }
}
