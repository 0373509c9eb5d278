package com.unicom.yuhetian.ui.others

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.jeremyliao.liveeventbus.LiveEventBus
import com.unicom.yuhetian.R
import com.unicom.yuhetian.di.appModule
import com.unicom.yuhetian.mApplication
import com.unicom.yuhetian.event.DataEvent
import com.unicom.yuhetian.stub.server.StubServer
import com.unicom.yuhetian.ui.others.acts.QjApplyActivity
import com.unicom.yuhetian.ui.others.acts.SelectActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.text.SimpleDateFormat
import java.util.Calendar

// Applying for leave in QjApplyActivity, as HomeActivity's 请假申请 button opens it, against the stand-in server.
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LeaveTest {
    /**
     * Today's date, used both for the pickers and for the expected "yyyyMMdd" prefix of the stored
     * times.
     */
    private val today: Calendar = Calendar.getInstance()
    private lateinit var screen: QjApplyActivity

    @Before
    fun start() {
        System.setProperty("yht.baseUrl", StubServer.start())
        // Set before Koin and the screen, so app code that reads mApplication finds the test
        // application.
        mApplication = RuntimeEnvironment.getApplication()
        startKoin { modules(appModule) }
        login("worker", "worker123")
        // Built after signing in, so the account is already set when onCreate runs.
        screen = Robolectric.buildActivity(QjApplyActivity::class.java).setup().get()
    }

    @After
    fun stop() {
        stopKoin()
        StubServer.stop()
    }

    private fun text(id: Int) = screen.findViewById<TextView>(id).text.toString()

    /** The leave taker as SelectActivity answers: "id-name" on "banci". */
    private fun pickUser(user: String) {
        screen.findViewById<View>(R.id.qj_choice_user_llt).performClick()
        val asked = shadowOf(screen).nextStartedActivityForResult
        assertEquals(SelectActivity::class.java.name, asked.intent.component!!.className)
        assertEquals("select_user", asked.intent.getStringExtra("TYPE"))
        // Stands in for SelectActivity's answer: the "USERS" data carries "id-name", as in
        // "1003-张伟".
        LiveEventBus.get().with("banci", DataEvent::class.java).post(DataEvent("USERS", arrayListOf(user)))
        // Runs the looper so that the screen's bus observer receives the post before the next
        // step.
        idle()
    }

    /** Taps a date-time row and picks today at the hour and minute in the picker's two dialogs. */
    private fun pickTime(row: Int, hour: Int, minute: Int) {
        screen.findViewById<View>(row).performClick()
        (ShadowDialog.getLatestDialog() as DatePickerDialog).apply {
            // Calendar.MONTH is zero-based, as DatePickerDialog.updateDate expects.
            updateDate(today[Calendar.YEAR], today[Calendar.MONTH], today[Calendar.DAY_OF_MONTH])
            getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
        // The date dialog's callback opens the time dialog, so the looper must run before the
        // latest dialog is read.
        idle()
        (ShadowDialog.getLatestDialog() as TimePickerDialog).apply {
            updateTime(hour, minute)
            getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
        idle()
    }

    private fun pickType(type: String) {
        screen.findViewById<View>(R.id.qj_type_choice_llt).performClick()
        idle()
        val found = ArrayList<View>()
        // FIND_VIEWS_WITH_TEXT matches on contained text; single() fails if no entry, or more than
        // one, matches.
        ShadowDialog.getLatestDialog().window!!.decorView.findViewsWithText(found, type, View.FIND_VIEWS_WITH_TEXT)
        found.single().performClick()
        idle()
    }

    @Test
    fun anAppliedLeaveShowsItsHoursAndIsStoredForThePickedPerson() {
        pickUser("1003-张伟")
        assertEquals("张伟", text(R.id.qj_choice_user))
        pickType("病假")
        pickTime(R.id.qj_choice_time_start_llt, 8, 0)
        pickTime(R.id.qj_choice_time_end_llt, 17, 30)
        // 08:00 to 17:30 is 9 h 30 min, which is shown as 9.5 hours.
        await { text(R.id.qj_choice_time_long) == "9.5小时" }
        screen.findViewById<EditText>(R.id.qj_user_reason).setText("发烧就医")
        screen.findViewById<View>(R.id.apply_qj_btn).performClick()

        await { ShadowToast.getTextOfLatestToast() == "请假申请成功" }
        val leave = StubServer.store.table("leaves").single()
        val day = SimpleDateFormat("yyyyMMdd").format(today.time)
        assertEquals("1003", leave["leaveUserId"].asString)
        // The type is stored as the number 3 after picking 病假.
        assertEquals(3, leave["type"].asInt)
        assertEquals("${day}080000", leave["startTime"].asString)
        assertEquals("${day}173000", leave["endTime"].asString)
        assertEquals("9.5", leave["durationTime"].asString)
        assertEquals("发烧就医", leave["origin"].asString)
        // the screen closes after its message
        await { screen.isFinishing }
    }

    @Test
    fun theFormStopsWithTheAppsMessageWithoutAPersonTypeOrReasonAndOnAnEndBeforeTheStart() {
        screen.findViewById<View>(R.id.apply_qj_btn).performClick()
        // With nothing filled, the form asks for the person first.
        assertEquals("请先选择请假人", ShadowToast.getTextOfLatestToast())
        screen.findViewById<View>(R.id.qj_choice_time_start_llt).performClick()
        // The start-time row is also blocked until a person is picked.
        assertEquals("请先选择请假人", ShadowToast.getTextOfLatestToast())

        pickUser("1003-张伟")
        screen.findViewById<View>(R.id.qj_choice_time_end_llt).performClick()
        // The end time can't be picked before a start time.
        assertEquals("请先选择开始时间", ShadowToast.getTextOfLatestToast())
        pickTime(R.id.qj_choice_time_start_llt, 14, 0)
        pickTime(R.id.qj_choice_time_end_llt, 9, 0)
        assertEquals("结束时间小于开始时间", ShadowToast.getTextOfLatestToast())
        // An end at 09:00 before a 14:00 start is refused, and the end row goes back to 请选择.
        assertEquals("请选择", text(R.id.qj_choice_time_end))

        screen.findViewById<View>(R.id.apply_qj_btn).performClick()
        // The type is checked before the reason.
        assertEquals("请选择请假类型", ShadowToast.getTextOfLatestToast())
        pickType("事假")
        screen.findViewById<View>(R.id.apply_qj_btn).performClick()
        assertEquals("请输入请假事由", ShadowToast.getTextOfLatestToast())
        assertTrue(StubServer.store.table("leaves").isEmpty())
    }

    @Test
    fun aNewStartAfterTheEndAsksForTheTimesAgainInsteadOfSendingTheOldOnes() {
        pickUser("1003-张伟")
        pickType("事假")
        pickTime(R.id.qj_choice_time_start_llt, 8, 0)
        pickTime(R.id.qj_choice_time_end_llt, 17, 30)
        await { text(R.id.qj_choice_time_long) == "9.5小时" }
        // A new start of 18:00 falls after the old 17:30 end; the form is expected to ask for the
        // times again rather than submit the stale pair.
        pickTime(R.id.qj_choice_time_start_llt, 18, 0)
        screen.findViewById<EditText>(R.id.qj_user_reason).setText("家中有事")
        screen.findViewById<View>(R.id.apply_qj_btn).performClick()
        idle()
        assertEquals("请选择请假时间", ShadowToast.getTextOfLatestToast())
        assertTrue(StubServer.store.table("leaves").isEmpty())
    }
}
