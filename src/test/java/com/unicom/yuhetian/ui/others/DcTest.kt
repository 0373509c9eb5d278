package com.unicom.yuhetian.ui.others

import android.app.Activity
import com.unicom.yuhetian.ui.others.AreaTests.rows
import com.unicom.yuhetian.ui.others.AreaTests.until
import android.app.Application
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.widget.Button
import androidx.lifecycle.LiveData
import com.google.gson.Gson
import com.obnotra.arcfacelib.faceserver.CompareResult
import com.obnotra.arcfacelib.util.BitmapUtils
import com.unicom.yuhetian.stub.server.Call
import com.unicom.yuhetian.ui.face.FaceActivity
import com.unicom.yuhetian.ui.login.model.UserViewModel
import com.unicom.yuhetian.ui.others.body.DcItemDetailBody
import com.unicom.yuhetian.ui.others.frags.SettingFragment
import org.robolectric.shadows.ShadowDialog
import java.io.File
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.jeremyliao.liveeventbus.LiveEventBus
import com.unicom.yuhetian.R
import com.unicom.yuhetian.constants.Settings
import com.unicom.yuhetian.di.appModule
import com.unicom.yuhetian.event.DeptStateEvent
import com.unicom.yuhetian.mApplication
import com.unicom.yuhetian.stub.server.StubServer
import com.unicom.yuhetian.stub.server.str
import com.unicom.yuhetian.ui.others.acts.ChoiseDcUserActivity
import com.unicom.yuhetian.ui.others.acts.DcDetailActivity
import android.widget.EditText
import com.unicom.yuhetian.ui.others.acts.DcRecordActivity
import com.unicom.yuhetian.ui.others.acts.ExceptionHandlingActivity
import com.unicom.yuhetian.ui.others.acts.ReleaseTimeDcActivity
import com.unicom.yuhetian.ui.others.items.DeptItem
import com.unicom.yuhetian.ui.others.model.ExcepModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import kotlinx.coroutines.runBlocking
import com.unicom.yuhetian.data.db.user.User
import com.unicom.yuhetian.data.db.userDao
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Date

/**
 * Inspection tasks and the face screens: the screens opened as the app opens them, against the server stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DcTest {
    private val today = Date()

    @Before
    fun setUp() {
        System.setProperty("yht.baseUrl", StubServer.start())
        mApplication = RuntimeEnvironment.getApplication()
        startKoin { modules(appModule) }
        // signed in as admin (1001)
        Settings.Account.token = "dc-test"
        Settings.Account.userId = "1001"
        Settings.Account.clientId = "43"
        StubServer.store.tokens["dc-test"] = StubServer.store.table("users").first { it.str("userId") == "1001" }
        // 李明 (1002) and 张伟 (1003) of 工程一班 (4) work the early shift today
        listOf("1002", "1003").forEachIndexed { i, userId ->
            StubServer.store.table("schedules") += JsonObject().apply {
                addProperty("id", 900 + i); addProperty("deptId", 4); addProperty("shiftId", 1); addProperty("stationId", 1)
                addProperty("userId", userId); addProperty("date", SimpleDateFormat("yyyyMMdd").format(today))
            }
        }
    }

    @After
    fun tearDown() {
        // the opened screens go, and their bus observers with them
        opened.forEach { it.pause().stop().destroy() }
        // signed out again: later tests sign in themselves
        Settings.Account.userId = ""
        Settings.Account.token = ""
        stopKoin()
        StubServer.stop()
    }

    private val opened = mutableListOf<ActivityController<*>>()

    private fun <T : Activity> open(type: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(type, intent).setup().also { opened += it }.get()

    private fun vm() = UserViewModel(GlobalContext.get().koin.get())

    /** What a LiveData of the app's view model gives once it has answered. */
    private fun <T> LiveData<T>.answer(): T {
        var value: T? = null
        observeForever { value = it }
        until("the answer") { value != null }
        return value!!
    }

    /** The instant inspection of 1002 and 1003 as ReleaseTimeDcActivity publishes it. */
    private fun publish() {
        val release = open(ReleaseTimeDcActivity::class.java)
        LiveEventBus.get().with("dept_state", DeptStateEvent::class.java).post(DeptStateEvent(DeptItem(4, 2, "工程一班", "4", "一班")))
        val receiver = release.findViewById<TextView>(R.id.add_dc_time_recever)
        until("the department's administrator") { receiver.text.toString() == "李明" }
        release.findViewById<View>(R.id.add_dc_time_users).performClick()
        val pick = shadowOf(release).nextStartedActivityForResult
        val picker = open(ChoiseDcUserActivity::class.java, pick.intent)
        val list = picker.findViewById<RecyclerView>(R.id.choice_dc_user_recycvler)
        until("the people at work") { (list.adapter?.itemCount ?: 0) == 2 }
        picker.findViewById<CheckBox>(R.id.choice_dc_user_all_checked).performClick()
        picker.findViewById<View>(R.id.choice_dc_user_sure).performClick()
        assertEquals(150, shadowOf(picker).resultCode)
        shadowOf(release).receiveResult(pick.intent, 150, shadowOf(picker).resultIntent)
        assertEquals("[李明, 张伟]", release.findViewById<TextView>(R.id.add_dc_time_users).text.toString())
        release.findViewById<View>(R.id.add_dc_time_btn).performClick()
        until("the task stored") { StubServer.store.table("examines").isNotEmpty() }
    }

    // a published instant inspection is listed under "my published" and its detail lists its people
    // (the list rows and the detail screen bind through DataBinderMapperImpl, which compiles once every area is in;
    // here their queries are asked as DcItemFragment and DcDetailActivity ask them)
    @Test
    fun aPublishedInstantInspectionIsListedAndShowsItsPeople() {
        publish()
        val task = StubServer.store.table("examines").single()
        assertEquals("I", task.str("type"))
        assertEquals("1002", task.str("receiveUserId"))
        val vm = vm()
        val day = SimpleDateFormat("yyyyMMdd").format(today)
        assertEquals(listOf(task.str("id")), vm.queryExamineList(day + "0000", day + "2359", arrayListOf("4"), 1, "我发布的").answer().map { it.id })
        assertEquals(emptyList<String>(), vm.queryExamineList(day + "0000", day + "2359", arrayListOf("4"), 1, "我的任务").answer().map { it.id })
        val detail = Gson().fromJson(vm.queryLogDetail(task.str("id")!!).answer().string(), DcItemDetailBody::class.java)
        assertEquals(listOf("李明", "张伟"), detail.data!!.atExamineLogDetailList.map { it.userName })
        assertEquals("116.3990,39.9090;116.4030,39.9090;116.4030,39.9115;116.3990,39.9115", detail.data!!.regionDetailList.single().coordinates)
    }

    // the checks: nothing is published without a department, or without the people to inspect
    @Test
    fun aPublishStopsWithTheAppsMessageUntilDeptAndPeopleArePicked() {
        val release = open(ReleaseTimeDcActivity::class.java)
        release.findViewById<View>(R.id.add_dc_time_btn).performClick()
        assertEquals("请先选择部门", ShadowToast.getTextOfLatestToast())
        release.findViewById<View>(R.id.add_dc_time_users).performClick()
        assertEquals("请先选择部门", ShadowToast.getTextOfLatestToast())
        LiveEventBus.get().with("dept_state", DeptStateEvent::class.java).post(DeptStateEvent(DeptItem(4, 2, "工程一班", "4", "一班")))
        until("the department") { release.findViewById<TextView>(R.id.add_dc_time_recever).text.toString() == "李明" }
        release.findViewById<View>(R.id.add_dc_time_btn).performClick()
        assertEquals("请先选择督查对象", ShadowToast.getTextOfLatestToast())
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, StubServer.store.table("examines").size)
    }

    // a person handled with a reason in ExceptionHandlingActivity, opened from the task's detail by its
    // receiver, shows there as handled and is listed in the records; the records' type filter keeps it out of the other type
    @Test
    fun aDispositionIsStoredAndListedInTheRecords() {
        publish()
        // the receiver, 李明 (1002), opens the task and handles 张伟
        Settings.Account.userId = "1002"
        StubServer.store.tokens["dc-test"] = StubServer.store.table("users").first { it.str("userId") == "1002" }
        val task = StubServer.store.table("examines").single()
        val detail = open(DcDetailActivity::class.java, Intent(mApplication, DcDetailActivity::class.java).putExtra("TYPE", task.str("id")))
        val people = detail.findViewById<RecyclerView>(R.id.dc_detail_recycler)
        until("the people") { rows(people, R.id.dc_item_user) == listOf("李明", "张伟") }
        people.getChildAt(1).findViewById<View>(R.id.dc_item_look).performClick()
        val pick = shadowOf(detail).nextStartedActivityForResult
        val handling = open(ExceptionHandlingActivity::class.java, pick.intent)
        handling.findViewById<EditText>(R.id.excep_reason).setText("本人请假,由他人顶岗")
        handling.findViewById<View>(R.id.excep_save_btn).performClick()
        until("the handling's result") { handling.isFinishing }
        shadowOf(detail).receiveResult(pick.intent, shadowOf(handling).resultCode, null)
        until("the person handled") { rows(people, R.id.dc_item_state) == listOf("未完成", "已处理") }
        assertEquals(listOf("处理", "位置"), rows(people, R.id.dc_item_look))
        assertEquals("完成情况：1/2", detail.findViewById<TextView>(R.id.dc_detail_wc).text.toString())
        assertEquals("李明", StubServer.store.table("examineDisposes").single().str("disposeUserName"))

        val records = open(DcRecordActivity::class.java)
        val list = records.findViewById<RecyclerView>(R.id.record_recycler)
        until("the record") { (list.adapter?.itemCount ?: 0) == 1 }
        assertEquals(true, rows(list, R.id.dc_record_item_remark).single().contains("本人请假,由他人顶岗"))
        assertEquals(0, vm().logDisposeList("N", null, null, 1).answer().data.disposeList.size)
    }

    /** A camera frame saved as FaceActivity's base class saves it. */
    private fun photo(): String {
        val file = File(mApplication.cacheDir, "face_${System.nanoTime()}.jpg")
        file.outputStream().use { Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.rgb(200, 160, 120)) }
            .compress(Bitmap.CompressFormat.JPEG, 90, it) }
        return file.absolutePath
    }

    /** FaceActivity as DcDetailActivity opens it for one person (TYPE YZ) of the published task. */
    private fun verify(userId: String, userName: String): FaceActivity {
        publish()
        val log = StubServer.store.table("examineLogs").first { it.str("userId") == userId }
        val intent = Intent(mApplication, FaceActivity::class.java).putExtra("camera", false).putExtra("logId", log.str("id"))
            .putExtra("TYPE", "YZ").putExtra("POSITION", "1").putExtra("user_id", userId).putExtra("user_name", userName)
            .putExtra("BUNDLE", Bundle().apply { putSerializable("MODEL", ExcepModel("身份验证", userName, "未验证", log.str("id")!!)) })
        val face = open(FaceActivity::class.java, intent)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        return face
    }

    /** Hands FaceActivity what its base class hands it (protected callbacks). */
    private fun FaceActivity.callback(name: String, vararg args: Any?) {
        javaClass.declaredMethods.first { it.name == name }.apply { isAccessible = true }.invoke(this, *args)
    }

    // as it runs: the licence server refuses, the engine finds no face, and the check says so
    @Test
    fun withTheLicenceRefusedTheCheckFindsNoFace() {
        val face = verify("1003", "张伟")
        val button = face.findViewById<Button>(R.id.face_add_btn)
        assertEquals("校验", button.text.toString())
        assertEquals(View.VISIBLE, face.findViewById<View>(R.id.face_add_hy).visibility)
        button.performClick()
        assertEquals("未检测到人脸", ShadowToast.getTextOfLatestToast())
        assertEquals(0, StubServer.store.table("examineRecords").size)
    }

    // a local match uploads the record of the person's log, and the screen returns 168
    @Test
    fun aLocalMatchUploadsTheRecord() {
        val face = verify("1003", "张伟")
        val log = StubServer.store.table("examineLogs").first { it.str("userId") == "1003" }
        face.callback("showTwoFaceCompareResult", true, CompareResult("1003", "张伟", 0.9f), photo())
        until("the record") { StubServer.store.table("examineRecords").isNotEmpty() }
        assertEquals(log.str("id"), StubServer.store.table("examineRecords").single().str("logId"))
        assertEquals("S", log.str("state"))
        until("the result") { face.isFinishing }
        assertEquals(168, shadowOf(face).resultCode)
    }

    // with no local result the photo goes to txComparison; the person it names is the one checked: uploaded
    @Test
    fun noLocalResultGoesOnlineAndAnOnlineMatchUploadsTheRecord() {
        val face = verify("1003", "张伟")
        val path = photo()
        StubServer.store.table("users").first { it.str("userId") == "1003" }
            .addProperty("faceLogo", BitmapUtils.bitmapToBase64(BitmapFactory.decodeFile(path)))
        face.callback("showTwoFaceCompareResult", true, null, path)
        until("the record") { StubServer.store.table("examineRecords").isNotEmpty() }
        assertEquals("1", StubServer.store.table("examineRecords").single().str("regionId"))
    }

    // a mismatch (no face in the photo, or online another person) offers retry or handling; handling opens the handling screen
    @Test
    fun aMismatchOffersRetryOrHandling() {
        val face = verify("1002", "李明")
        val path = photo()
        StubServer.store.table("users").first { it.str("userId") == "1003" }
            .addProperty("faceLogo", BitmapUtils.bitmapToBase64(BitmapFactory.decodeFile(path)))
        face.callback("showTwoFaceCompareResult", true, null, path)
        // the loading dialog may be the latest one for a while: wait for the popup's own button
        until("the popup") { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById<TextView>(R.id.center_pop_sure) != null }
        val popup = ShadowDialog.getLatestDialog().window!!.decorView
        assertEquals(0, StubServer.store.table("examineRecords").size)
        popup.findViewById<TextView>(R.id.center_pop_sure).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val handling = shadowOf(face).nextStartedActivityForResult
        assertEquals(ExceptionHandlingActivity::class.java.name, handling.intent.component!!.className)
        assertEquals(path, handling.intent.getBundleExtra("BUNDLE")!!.getString("data:image/jpg;base64,"))
    }

    // capturing a staff face (FaceActivity without TYPE, from the staff detail) uploads it as the user's face
    @Test
    fun aCapturedFaceIsUploadedAsTheUsersFace() {
        val intent = Intent(mApplication, FaceActivity::class.java).putExtra("user_id", "1004").putExtra("user_name", "陈芳")
        val face = open(FaceActivity::class.java, intent)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertEquals("采集", face.findViewById<Button>(R.id.face_add_btn).text.toString())
        face.findViewById<View>(R.id.face_add_btn).performClick()
        assertEquals("未检测到人脸", ShadowToast.getTextOfLatestToast())
        face.callback("onImageRetryOrCancel", photo(), false)
        val user = StubServer.store.table("users").first { it.str("userId") == "1004" }
        until("the face stored") { user.str("faceState") == "Y" && !user.str("faceLogo").isNullOrEmpty() }
        until("the result") { face.isFinishing }
        assertEquals(168, shadowOf(face).resultCode)
    }

    // syncing the team's faces clears the local faces once, then reports one result per user, batch by batch
    @Test
    fun theSyncClearsTheLocalFacesOnceAndReportsEveryUser() {
        val faces = File(mApplication.filesDir, "register/features")
        // a face registered on the device while the first batch's results go up: a second clearing would remove it
        val handlers = StubServer::class.java.getDeclaredField("handlers").apply { isAccessible = true }.get(StubServer) as HashMap<String, (Call) -> Any?>
        val upload = handlers.getValue("attendance/examine/uploadDeptUser")
        var first = true
        handlers["attendance/examine/uploadDeptUser"] = { call ->
            if (first) { first = false; faces.mkdirs(); File(faces, "9999_新人").writeBytes(ByteArray(8)) }
            upload(call)
        }
        // signed in as the login saves its user: 王建国 of 示例物业公司 (1), above every other department
        vm().saveLocalUser(User(true, "1001", "王建国", "A001", "", "Y", "", "", "项目经理", "", "在职", "正常", "管理员", "43", "示例物业公司", "1"))
        until("the login user") { runBlocking { userDao.getLoginUser() } != null }
        try {
            val activity = open(AppCompatActivity::class.java)
            val fragment = SettingFragment.newInstance(false)
            activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
            activity.findViewById<View>(R.id.setting_upgrate).performClick()
            until("every user's result") { StubServer.store.table("faceSyncs").size == 5 }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        } finally {
            handlers["attendance/examine/uploadDeptUser"] = upload
        }
        // the server stores the results before its answer reaches the app
        until("the app's answer") { ShadowToast.getTextOfLatestToast() != null }
        val syncs = StubServer.store.table("faceSyncs")
        assertEquals(listOf("1001", "1002", "1003", "1004", "1005"), syncs.mapNotNull { it.str("userId") }.sorted())
        // no user has a collected face and the licence is refused: none registered
        assertEquals(setOf("F"), syncs.map { it.str("synState") }.toSet())
        assertEquals(true, File(faces, "9999_新人").exists())
        assertEquals("同步成功", ShadowToast.getTextOfLatestToast())
    }
}
