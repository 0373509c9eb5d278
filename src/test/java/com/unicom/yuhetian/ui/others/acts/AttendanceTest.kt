/*
 * Checks the attendance screens against StubServer's "attendLogs" and "attendCorrections" tables:
 * the day overview (NewKqActivity), the per-state list (KqStateDetailActivity), the monthly
 * summary (NewKqRecordActivity), one person's calendar (KqItemDetailActivity) and the correction
 * form (ModifyKqDetailActivity). setUp starts the server and Koin, registers a token for user
 * 1001, saves department 4 as the last pick, and empties both tables, so each test counts only the
 * punches it adds with punch(). Each screen is opened directly with the extras the previous screen
 * puts on its intent, and the tests assert those extras, so the links between screens are checked
 * one by one. Loading goes through the server, so results are awaited with waitFor, which pumps
 * the main looper until a condition holds.
 */
package com.unicom.yuhetian.ui.others.acts

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import android.text.Spanned
import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.prolificinteractive.materialcalendarview.CalendarDay
import com.unicom.yuhetian.R
import com.unicom.yuhetian.constants.Settings
import com.unicom.yuhetian.data.storage.Preference
import com.unicom.yuhetian.di.appModule
import com.unicom.yuhetian.event.DeptStateEvent
import com.unicom.yuhetian.ui.others.items.DeptItem
import com.jeremyliao.liveeventbus.LiveEventBus
import com.unicom.yuhetian.mApplication
import com.unicom.yuhetian.stub.server.StubServer
import com.unicom.yuhetian.utils.date.MyCustomOrangeSpan
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin

/**
 * Attendance against the server stand-in: punches stored for department 4 (工程一班: 李明 1002, 张伟 1003;
 * shifts 1 早班 08:00-16:00 and 2 晚班 16:00-24:00), the screens opened with the extras the app passes.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AttendanceTest {
    /**
     * Computed per test instance in the formats the screens use: yyyyMMdd for tranDay and the
     * state extra, yyyy-MM for the month.
     */
    private val today = SimpleDateFormat("yyyyMMdd").format(Date())
    /**
     * Calendar.add moves back across month and year boundaries, so yesterday is correct on the
     * first of a month.
     */
    private val yesterday = SimpleDateFormat("yyyyMMdd").format(Calendar.getInstance().apply { add(Calendar.DATE, -1) }.time)
    private val month = SimpleDateFormat("yyyy-MM").format(Date())

    @Before
    fun setUp() {
        System.setProperty("yht.baseUrl", StubServer.start())
        mApplication = RuntimeEnvironment.getApplication()
        startKoin { modules(appModule) }
        val store = StubServer.store
        // The same token is saved in Settings.Account below, which ties the app's session to user
        // 1001's row.
        store.tokens["kq-token"] = store.table("users").first { it.get("userId").asString == "1001" }
        Settings.Account.userId = "1001"
        Settings.Account.clientId = "43"
        Settings.Account.token = "kq-token"
        // the department last picked (putSaveDeptItem): 工程一班 under 工程部
        Settings.Account.deptId = "4"
        Settings.Account.deptName = "工程一班"
        Settings.Account.deptParent = "2"
        // Cleared so that only the punches each test adds are counted.
        store.table("attendLogs").clear()
        store.table("attendCorrections").clear()
    }

    @After
    fun tearDown() {
        stopKoin()
        StubServer.stop()
        // Clears saved preferences so that values written during the test do not reach the next
        // one.
        Preference.clear()
    }

    /**
     * A null on or off time leaves that property out. A record with neither stands for a shift
     * with no card at all, which the overview counts as absent.
     */
    private fun punch(id: Int, userId: String, shiftId: Int, day: String, on: String?, off: String?) =
        StubServer.store.table("attendLogs").add(JsonObject().apply {
            addProperty("id", id); addProperty("userId", userId); addProperty("shiftId", shiftId); addProperty("tranDay", day)
            on?.let { addProperty("onCard", it) }; off?.let { addProperty("offCard", it) }
        })

    private fun waitFor(what: String, condition: () -> Boolean) {
        // Gives up after 10 seconds, and the error names what was being awaited.
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "no $what" }
            // idle runs the queued main-looper work; the short sleep lets background calls deliver
            // between rounds.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
    }

    private inline fun <reified T : Activity> open(intent: Intent): T =
        Robolectric.buildActivity(T::class.java, intent.setClass(RuntimeEnvironment.getApplication(), T::class.java))
            .setup().get()

    /** The texts of a list row, in layout order. */
    private fun RecyclerView.rowTexts(position: Int): List<String> {
        // The list must be measured and laid out before it binds rows. Without this step,
        // findViewHolderForAdapterPosition returns null.
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 4000)
        return texts(findViewHolderForAdapterPosition(position)!!.itemView)
    }

    /**
     * Depth-first, so texts come out in layout order. Buttons and CheckedTextViews count as
     * TextViews; other leaf views add nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * The view itself, then all its descendants, depth-first.
     */
    private fun all(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { all(view.getChildAt(it)) } else emptyList()

    private fun clickPopupItem(label: String) {
        waitFor("popup") { ShadowDialog.getLatestDialog()?.isShowing == true }
        // Clicks the first TextView in the dialog whose text equals the label exactly.
        all(ShadowDialog.getLatestDialog().window!!.decorView).first { it is TextView && it.text.toString() == label }.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun overviewCountsTheDayAndACountOpensItsRecords() {
        // Yesterday: 1002 on time at 07:58, 1003 late at 08:12 on shift 1, and 1003 with no card
        // on shift 2. Today: 1002 leaves at 15:00.
        punch(1, "1002", 1, yesterday, "07:58", "16:00")
        punch(2, "1003", 1, yesterday, "08:12", "16:00")
        punch(3, "1003", 2, yesterday, null, null)
        punch(4, "1002", 1, today, "07:58", "15:00")
        val activity = open<NewKqActivity>(Intent().putExtra("TYPE", "KQ"))
        val list = activity.findViewById<RecyclerView>(R.id.kq_recyclerView)
        // The figures asserted below are yesterday's: the 15:00 punch today adds no early leave,
        // and the opened list's state is yesterday.
        waitFor("shifts") { list.adapter?.itemCount == 2 }

        // 早班 (08:00-16:00): 2 expected, 2 came, 0 early, 0 absent, 1 late, 1 normal; 晚班: 1 expected, 1 absent
        assertEquals(listOf("早班", "(08:00-16:00)", "应到 ", "2", "实到 ", "2", "0", "早退", "0", "旷工", "1", "迟到", "1", "正常"),
            list.rowTexts(0))
        // Indices 3, 5, 8 and 10 pick expected, came, absent and late from a 14-text row laid out
        // like row 0. Shift 2 has 1 expected, 0 came, 1 absent and 0 late.
        assertEquals(listOf("1", "0", "1", "0"), list.rowTexts(1).let { listOf(it[3], it[5], it[8], it[10]) })
        assertEquals("工程一班", activity.findViewById<TextView>(R.id.kq_dept_choice).text.toString())

        // Clicking the late count opens the state list with TYPE "chidao", the department,
        // yesterday's date in "state", and the shift id.
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.new_record_item_root_cd_llt).performClick()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(KqStateDetailActivity::class.java.name, next.component!!.className)
        assertEquals(listOf("chidao", "4", yesterday, "1"), listOf("TYPE", "DEPTID", "state", "SHIFTID").map { next.getStringExtra(it) })

        // a department picked in SelectActivity arrives on "dept_state", is saved and reloads the day: 保洁一班 has no punches
        LiveEventBus.get().with("dept_state").post(DeptStateEvent(DeptItem(5, 3, "保洁一班", "5", "洁一")))
        // kq_tips shows once the reload finds nothing for department 5, and the pick is saved as
        // the department id.
        waitFor("tips") { activity.findViewById<View>(R.id.kq_tips).visibility == View.VISIBLE }
        assertEquals("5", Settings.Account.deptId)
    }

    /**
     * Opens the state list for department 4 and yesterday; the shift defaults to 1.
     */
    private fun stateList(type: String, shiftId: String = "1") = open<KqStateDetailActivity>(Intent()
        .putExtra("TYPE", type).putExtra("DEPTID", "4").putExtra("state", yesterday).putExtra("SHIFTID", shiftId))

    @Test
    fun stateListShowsTheRecordsOfThatStateWithModifyOnlyWhereNotNormal() {
        punch(1, "1002", 1, yesterday, "07:58", "16:00")
        punch(2, "1003", 1, yesterday, "08:12", "16:00")
        // Only 1003 at 08:12 is late; 1002 at 07:58 is not.
        val late = stateList("chidao")
        val rows = late.findViewById<RecyclerView>(R.id.new_kq_state_recycler)
        waitFor("rows") { rows.adapter?.itemCount == 1 }
        assertEquals("迟到记录", late.findViewById<TextView>(R.id.new_kq_record_state_back).text.toString())
        assertEquals(listOf("张伟", "08:12 / 16:00", "修改"), rows.rowTexts(0))

        val normal = stateList("ZHENGCHANG")
        val normalRows = normal.findViewById<RecyclerView>(R.id.new_kq_state_recycler)
        waitFor("rows") { normalRows.adapter?.itemCount == 1 }
        // Called only for its layout, so that the view holder exists for the next line.
        normalRows.rowTexts(0)
        // Normal records offer no modify action.
        assertEquals(View.GONE, normalRows.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.new_kq_state_item_click).visibility)

        // a state with no records says so
        val absent = stateList("KUANGGONG")
        // With no absent records, the list shows an empty message instead of rows.
        waitFor("empty text") { absent.findViewById<TextView>(R.id.multi_content).text.toString() == "暂无旷工记录" }
    }

    @Test
    fun monthlySummaryAveragesTheDepartmentAndARowOpensTheCalendar() {
        // Two 8-hour punches on shift 1, and a no-card record for 1003 on shift 2.
        punch(1, "1002", 1, today, "08:00", "16:00")
        punch(2, "1003", 1, today, "08:00", "16:00")
        punch(3, "1003", 2, today, null, null)
        val activity = open<NewKqRecordActivity>(Intent().putExtra("TYPE", "考勤汇总").putExtra("DEPTID", "4").putExtra("state", month))
        val rows = activity.findViewById<RecyclerView>(R.id.new_kq_record_recycler)
        waitFor("rows") { rows.adapter?.itemCount == 2 }
        // 16 hours on 2 days worked, by 2 people
        assertEquals(listOf("8.0时/日", "0.0时/日", "1.0天"), listOf(R.id.new_kq_record_averageDuration,
            R.id.new_kq_record_averageOvertime, R.id.new_kq_record_averageAttNum).map { activity.findViewById<TextView>(it).text.toString() })
        assertEquals(listOf("李", "李明", "出勤1天", "8.0时/日"), rows.rowTexts(0))
        // 1003's empty shift-2 record adds "异常1天" to the row.
        assertEquals(listOf("张", "张伟", "出勤1天,异常1天", "8.0时/日"), rows.rowTexts(1))

        rows.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(KqItemDetailActivity::class.java.name, next.component!!.className)
        // A row passes the user id as TYPE, with the department and month.
        assertEquals(listOf("1003", "4", month), listOf("TYPE", "DEPTID", "state").map { next.getStringExtra(it) })
    }

    @Test
    fun calendarDotsTheDaysStatesAndATappedDayListsItsPunches() {
        // Today 1003 is late on shift 1 and has no card on shift 2.
        punch(2, "1003", 1, today, "08:12", "16:00")
        punch(3, "1003", 2, today, null, null)
        val activity = open<KqItemDetailActivity>(Intent().putExtra("TYPE", "1003").putExtra("DEPTID", "4").putExtra("state", month))
        val calendar = activity.findViewById<View>(R.id.kq_item_detail_calendar)
        val day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH).toString()
        // isEnabled skips the greyed cell with the same number that belongs to an adjacent month.
        fun dayView() = all(calendar).filterIsInstance<CheckedTextView>().firstOrNull { it.text.toString() == day && it.isEnabled }
        // The dot span is added to the day's text once the month loads, so its presence marks the
        // end of loading.
        waitFor("dots") { (dayView()?.text as? Spanned)?.getSpans(0, 1, MyCustomOrangeSpan::class.java)?.isNotEmpty() == true }
        val span = (dayView()!!.text as Spanned).getSpans(0, 1, MyCustomOrangeSpan::class.java).first()
        // The dots are read through reflection from mDots, a map keyed by CalendarDay that holds a
        // list of colors.
        val dots = MyCustomOrangeSpan::class.java.getDeclaredField("mDots").apply { isAccessible = true }.get(span) as Map<*, *>
        // Today gets two dots, in this order: the orange one, then red.
        assertEquals(listOf(Color.parseColor("#FFF8C14A"), Color.RED), dots[CalendarDay.today()])
        assertTrue(texts(activity.window.decorView).contains("张伟"))

        dayView()!!.performClick()
        val rows = activity.findViewById<RecyclerView>(R.id.kq_item_detail_recycler)
        // Tapping the day loads both of its punches.
        waitFor("punches") { rows.adapter?.itemCount == 2 }
        assertEquals(listOf("早班(08:00-16:00)", "08:12 / 16:00", "迟到", "修改"), rows.rowTexts(0))
    }

    /**
     * The correction screen takes the log id as TYPE and the date as DEPTID, the same extras the
     * state list's modify click sends.
     */
    private fun modify(logId: String) = open<ModifyKqDetailActivity>(Intent().putExtra("TYPE", logId).putExtra("DEPTID", yesterday))

    @Test
    fun correctionWithReasonAndPhotoChangesTheStateList() {
        // Both are late yesterday, at 08:05 and 08:12, so the list starts with two rows.
        punch(1, "1002", 1, yesterday, "08:05", "16:00")
        punch(2, "1003", 1, yesterday, "08:12", "16:00")
        val late = stateList("chidao")
        val rows = late.findViewById<RecyclerView>(R.id.new_kq_state_recycler)
        waitFor("rows") { rows.adapter?.itemCount == 2 }
        // Laid out so that row 1's view holder exists.
        rows.rowTexts(1)
        rows.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.new_kq_state_item_click).performClick()
        val intent = shadowOf(late).nextStartedActivity
        assertEquals(listOf("2", yesterday), listOf("TYPE", "DEPTID").map { intent.getStringExtra(it) })

        val activity = modify("2")
        waitFor("record") { activity.findViewById<TextView>(R.id.modify_kq_name).text.toString() == "张伟" }
        assertEquals("迟到", activity.findViewById<TextView>(R.id.modify_kq_state_change).text.toString())
        activity.findViewById<View>(R.id.modify_kq_state_change_llt).performClick()
        clickPopupItem("正常")
        activity.findViewById<TextView>(R.id.modify_kq_reason).text = "门禁故障，已核实"
        activity.findViewById<View>(R.id.kq_audit_photo_add).performClick()
        // Choosing 拍照 starts the camera for a result.
        clickPopupItem("拍照")
        // the camera's answer: a thumbnail in "data"
        val camera = shadowOf(activity).nextStartedActivityForResult
        // Answers the started intent with RESULT_OK; once the photo is set, the add button hides.
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK,
            Intent().putExtra("data", Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888)))
        assertEquals(View.GONE, activity.findViewById<View>(R.id.kq_audit_photo_add).visibility)

        activity.findViewById<View>(R.id.kq_audit).performClick()
        waitFor("correction") { StubServer.store.table("attendCorrections").isNotEmpty() }
        val stored = StubServer.store.table("attendCorrections").single()
        // Choosing 正常 is stored as resultType "S" for log 2.
        assertEquals(listOf("2", "S", yesterday, "门禁故障，已核实"), listOf("logDetailId", "resultType", "date", "reason").map { stored.get(it).asString })
        assertTrue(stored.get("photo").asString.isNotEmpty())
        waitFor("success") { ShadowToast.getTextOfLatestToast() == "状态修改成功" }
        // "KQ" reloads the list: only 李明 is still late
        waitFor("reload") { rows.adapter?.itemCount == 1 }
        assertEquals("李明", rows.rowTexts(0)[0])
    }

    @Test
    fun correctionWithoutNewStateOrReasonStopsWithTheAppsMessage() {
        punch(2, "1003", 1, yesterday, "08:12", "16:00")
        val activity = modify("2")
        waitFor("record") { activity.findViewById<TextView>(R.id.modify_kq_name).text.toString() == "张伟" }
        activity.findViewById<View>(R.id.kq_audit).performClick()
        // The new state is checked first.
        assertEquals("请选择修改类型", ShadowToast.getTextOfLatestToast())
        activity.findViewById<View>(R.id.modify_kq_state_change_llt).performClick()
        clickPopupItem("正常")
        activity.findViewById<View>(R.id.kq_audit).performClick()
        // After a state is chosen, the missing reason is the next check that stops the save.
        assertEquals("请输入修改理由", ShadowToast.getTextOfLatestToast())
        // Drains pending main-thread work before checking that no correction was stored.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(StubServer.store.table("attendCorrections").isEmpty())
    }
}
