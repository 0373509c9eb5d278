package com.unicom.yuhetian.ui.login.model

import android.app.Application
import android.graphics.Bitmap
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.room.Room
import com.google.gson.JsonObject
import com.unicom.yuhetian.constants.Settings
import com.unicom.yuhetian.data.db.AppDataBase
import com.unicom.yuhetian.data.http.retrofit
import com.unicom.yuhetian.data.storage.Preference
import com.unicom.yuhetian.mApplication
import com.unicom.yuhetian.stub.server.StubServer
import com.unicom.yuhetian.ui.login.api.UserApi
import com.unicom.yuhetian.ui.login.repository.UserRepository
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.text.SimpleDateFormat
import java.util.Date

/**
 * The attendance calls of UserViewModel (J13-J17) against the server stand-in, with punches stored for department 4
 * (工程一班: 李明 1002, 张伟 1003; shifts 1 早班 08:00-16:00 and 2 晚班 16:00-24:00), called as the kq screens call them.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AttendLogTest {
    private lateinit var vm: UserViewModel
    private val today = SimpleDateFormat("yyyyMMdd").format(Date())
    private val month = today.substring(0, 6)

    @Before
    fun setUp() {
        mApplication = RuntimeEnvironment.getApplication()
        System.setProperty("yht.baseUrl", StubServer.start())
        val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDataBase::class.java).build()
        vm = UserViewModel(UserRepository(retrofit.create(UserApi::class.java), db.userDao, db.examineDao, db.examineDetailDao, db.examineRecordDao, db.deptDao))
        val store = StubServer.store
        store.tokens["kq-token"] = store.table("users").first { it.get("userId").asString == "1001" }
        Settings.Account.userId = "1001"
        Settings.Account.clientId = "43"
        Settings.Account.token = "kq-token"
        store.table("attendLogs").clear()
        store.table("attendCorrections").clear()
        punch(1, "1002", 1, "08:00", "16:00")
        punch(2, "1003", 1, "08:12", "16:00")
        punch(3, "1003", 2, null, null)
    }

    @After
    fun stop() {
        StubServer.stop()
        Preference.clear()
    }

    private fun punch(id: Int, userId: String, shiftId: Int, on: String?, off: String?) =
        StubServer.store.table("attendLogs").add(JsonObject().apply {
            addProperty("id", id); addProperty("userId", userId); addProperty("shiftId", shiftId); addProperty("tranDay", today)
            on?.let { addProperty("onCard", it) }; off?.let { addProperty("offCard", it) }
        })

    private fun <T> LiveData<T>.await(): T {
        var value: T? = null
        observeForever { value = it }
        val end = System.currentTimeMillis() + 10_000
        while (value == null) {
            check(System.currentTimeMillis() < end) { "no answer" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        return value!!
    }

    @Test
    fun dayOverviewCountsEachShiftsPunches() {
        val shifts = vm.queryAttendLog(today, "4").await().data.dataList
        assertEquals(listOf("早班", "晚班"), shifts.map { it.shiftName })
        // expected, came, early, late, absent, normal
        assertEquals(listOf(2, 2, 0, 1, 0, 1), shifts[0].run { listOf(shoudAttNum, attNum, leaveNum, lateNum, absentNum, normalNum) })
        assertEquals(listOf(1, 0, 0, 0, 1, 0), shifts[1].run { listOf(shoudAttNum, attNum, leaveNum, lateNum, absentNum, normalNum) })
        // a department without these shifts has none
        assertTrue(vm.queryAttendLog(today, "5").await().data.dataList.isEmpty())
    }

    @Test
    fun stateListHoldsTheShiftsRecordsOfThatState() {
        val late = vm.getAttendLogByState("L", today, "4", "1").await().data.logDetailList
        assertEquals(listOf("2" to "张伟"), late.map { it.logId to it.userName })
        assertEquals("08:12 / 16:00", late[0].cardTime)
        assertTrue(vm.getAttendLogByState("A", today, "4", "1").await().data.logDetailList.isEmpty())
    }

    @Test
    fun monthlySummaryAveragesHoursAndDaysOverTheDepartment() {
        val data = vm.getAttendLogDetail(month, "4").await().data
        // 8 + 7.8 hours on 2 days worked, by 2 people
        assertEquals(listOf("7.9", "0.0", "1.0"), listOf(data.averageDuration, data.averageOvertime, data.averageAttNum))
        assertEquals(listOf("李明" to listOf(1, 0), "张伟" to listOf(1, 1)),
            data.attendLogDetailList.map { it.userName to listOf(it.attNum, it.errNum) })
    }

    @Test
    fun personalMonthGivesEachDaysStatesAndADayItsPunches() {
        val monthData = vm.getUserLogMonth(month, "1003", "4").await().data
        assertEquals(listOf(today to "L,A"), monthData.logMonthList.map { it.date to it.resultType })
        assertEquals(listOf(1, 1, 0), listOf(monthData.lateNum, monthData.absentNum, monthData.leaveNum))

        val day = vm.getUserLogDate(month, "1003", today, "4").await().data
        assertEquals(listOf("早班" to "L", "晚班" to "A"), day.shiftDateList.map { it.shiftName to it.logDateList.single().resultType })
        assertEquals("7.8", day.duration)
    }

    @Test
    fun correctionChangesTheStateListAndKeepsReasonAndPhoto() {
        assertEquals("L", vm.getCardLogDetail(month, "2").await().data.state)
        val answer = JSONObject(vm.modifyAttendResult("2", "S", today, Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888), "门禁故障").await().string())
        assertEquals(200, answer.getInt("code"))

        assertTrue(vm.getAttendLogByState("L", today, "4", "1").await().data.logDetailList.isEmpty())
        assertEquals(listOf("1", "2"), vm.getAttendLogByState("S", today, "4", "1").await().data.logDetailList.map { it.logId })
        val detail = vm.getCardLogDetail(month, "2").await().data
        assertEquals("S" to "1", detail.state to detail.updateNum)
        val stored = StubServer.store.table("attendCorrections").single()
        assertEquals("门禁故障", stored.get("reason").asString)
        assertTrue(stored.get("photo").asString.isNotEmpty())
    }
}
