/*
 * Robolectric tests for publishing temporary schedules, listing them and opening their detail, run
 * against the stub server. Each test starts the server and Koin, then signs in as the leader with
 * department 4. Activities are opened through open(), so stop() can end each one's lifecycle
 * before Koin and the server shut down. publish() fills the add screen in the order the screen
 * needs: type, date and time pickers, the person posted on the bus, then station, rate and reason.
 * It waits for the success toast and for the screen to finish. list() hosts LsjbFragment and waits
 * until the wanted texts appear on a tab, so a publish must come before it.
 */
package com.unicom.yuhetian.ui.others

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.jeremyliao.liveeventbus.LiveEventBus
import com.unicom.yuhetian.R
import com.unicom.yuhetian.constants.Settings
import com.unicom.yuhetian.di.appModule
import com.unicom.yuhetian.event.DataEvent
import com.unicom.yuhetian.mApplication
import com.unicom.yuhetian.stub.server.StubServer
import com.unicom.yuhetian.ui.others.acts.AddLsjbActivity
import com.unicom.yuhetian.ui.others.acts.LsjbItemDetailActivity
import com.unicom.yuhetian.ui.others.acts.SelectPbUserActivity
import com.unicom.yuhetian.ui.others.frags.LsjbFragment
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

// Temporary schedules: publishing in AddLsjbActivity as HomeActivity opens it, the lists by type in
// LsjbFragment as HomeActivity hosts it (no arguments), the detail as a list row opens it; stand-in server.
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LsjbTest {
    /**
     * Today as yyyyMMdd; the overtime test turns it into the list's yyyy/MM/dd form, for example
     * 20261201 becomes 2026/12/01.
     */
    private val day = SimpleDateFormat("yyyyMMdd").format(Date())

    @Before
    fun start() {
        // The stub server's address goes into the yht.baseUrl property before Koin starts; stop()
        // shuts the server down again.
        System.setProperty("yht.baseUrl", StubServer.start())
        mApplication = RuntimeEnvironment.getApplication()
        // Paired with stopKoin() in stop(), since Koin refuses to start a second time while one
        // context is still running.
        startKoin { modules(appModule) }
        login("leader", "leader123")
        // The department fields are set after login(), so whatever login stores, department 4 is
        // what the screens read.
        Settings.Account.deptId = "4"
        Settings.Account.deptName = "工程一班"
        Settings.Account.deptParent = "2"
    }

    /** The screens opened, destroyed after each test so their bus observers leave later tests alone. */
    private val opened = ArrayList<ActivityController<*>>()

    /**
     * The controller is recorded before setup(), so it is still torn down if setup throws; setup()
     * takes the activity through create, start and resume.
     */
    private fun <T : AppCompatActivity> open(controller: ActivityController<T>): T = controller.also { opened += it }.setup().get()

    @After
    fun stop() {
        // Lifecycle order for every opened screen, so the bus observers registered by these
        // screens go away.
        opened.forEach { it.pause().stop().destroy() }
        stopKoin()
        StubServer.stop()
    }

    private fun shown(view: View): List<String> {
        // The views are never laid out by a real window, so they are measured at an exact width of
        // 1080 and at most 4000 high; only then do list rows and pager pages exist for texts() to
        // read.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
        view.layout(0, 0, 1080, view.measuredHeight)
        return texts(view)
    }

    private fun tapInDialog(text: String) {
        val found = ArrayList<View>()
        // findViewsWithText matches views whose text contains the string, ignoring case; first()
        // fails the test when the dialog shows no such text.
        ShadowDialog.getLatestDialog().window!!.decorView.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT)
        found.first().performClick()
        idle()
    }

    /** Today's date, then (when the picker asks for one) the time, in the pickers a row opens. */
    private fun pick(screen: AppCompatActivity, row: Int, hour: Int? = null, minute: Int = 0) {
        // A date dialog is optional (the safe cast skips it), but when an hour is given a
        // TimePickerDialog must follow, or the cast throws. For example, pick(row, 18) picks today
        // at 18:00.
        screen.findViewById<View>(row).performClick()
        (ShadowDialog.getLatestDialog() as? DatePickerDialog)?.apply {
            val today = Calendar.getInstance()
            updateDate(today[Calendar.YEAR], today[Calendar.MONTH], today[Calendar.DAY_OF_MONTH])
            getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
        idle()
        if (hour != null) (ShadowDialog.getLatestDialog() as TimePickerDialog).apply {
            updateTime(hour, minute)
            getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
        idle()
    }

    /** Zhang Wei as SelectPbUserActivity answers; his station list fills from the stations of the department. */
    private fun pickUser(screen: AppCompatActivity) {
        screen.findViewById<View>(R.id.item_lsjb_user_llt).performClick()
        // Reading the shadow's next started activity also removes it, so each tap's intent is
        // checked exactly once.
        assertEquals(SelectPbUserActivity::class.java.name, shadowOf(screen).nextStartedActivityForResult.intent.component!!.className)
        // Stands in for the picker's answer: a list of "id-name" strings, here user 1003, on the
        // "banci" channel.
        LiveEventBus.get().with("banci", DataEvent::class.java).post(DataEvent("USERS", arrayListOf("1003-张伟")))
        // The user's row with its station and rate fields appears only once the stations have come
        // back.
        await { screen.findViewById<TextView?>(R.id.select_salary_gw) != null }
    }

    /** Publishes for Zhang Wei at 一号岗 for 25 with the reason; a reclaim takes dates and daily times. */
    private fun publish(type: String) {
        val screen = open(Robolectric.buildActivity(AddLsjbActivity::class.java))
        idle()
        // Only the reclaim type is chosen in the type dialog; the other path keeps the screen's
        // initial type.
        if (type == "开荒") {
            screen.findViewById<View>(R.id.item_lsjb_type_llt).performClick()
            idle()
            tapInDialog(type)
            pick(screen, R.id.item_lsjb_date_start_llt)
            pick(screen, R.id.item_lsjb_date_end_llt)
            // The daily times use today's date with 09:00 and 11:00.
            pick(screen, R.id.item_lsjb_date_start_today_llt, 9)
            pick(screen, R.id.item_lsjb_date_end_today_llt, 11)
        } else {
            pick(screen, R.id.item_lsjb_date_start_llt, 18)
            pick(screen, R.id.item_lsjb_date_end_llt, 21)
        }
        // The computed hours: 3 for 18:00 to 21:00, and 2 for one day of 09:00 to 11:00.
        assertEquals(if (type == "开荒") "2" else "3", screen.findViewById<TextView>(R.id.item_lsjb_time).text.toString())
        pickUser(screen)
        screen.findViewById<View>(R.id.select_salary_gw).performClick()
        tapInDialog("一号岗")
        screen.findViewById<EditText>(R.id.select_salary_money).apply { requestFocus(); setText("25") }
        screen.findViewById<EditText>(R.id.item_lsjb_reason).setText("夜间抢修")
        screen.findViewById<View>(R.id.add_lsjb_btn).performClick()
        // A success toast alone is not enough; the screen must also finish before the list is
        // opened.
        await { ShadowToast.getTextOfLatestToast() == "添加临时排班成功" }
        await { screen.isFinishing }
    }

    /** LsjbFragment hosted as HomeActivity hosts it, on the tab of the type; its list's rows. */
    private fun list(tab: Int, vararg row: String): AppCompatActivity {
        val host = open(Robolectric.buildActivity(AppCompatActivity::class.java))
        // commitNow() attaches the fragment at once, so its ViewPager can be found on the next
        // lines.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, LsjbFragment()).commitNow()
        idle()
        // Tab 0 holds overtime and tab 3 holds reclaims, as the tests use them.
        host.findViewById<ViewPager>(R.id.lspb_viewPager).currentItem = tab
        await { shown(host.window.decorView).containsAll(row.toList()) }
        return host
    }

    @Test
    fun aPublishedOvertimeAndAReclaimAppearInTheirTabsWithHoursAndCost() {
        publish("临时加班")
        // 18:00 to 21:00 at 25 an hour
        list(0, "张伟", "${day.take(4)}/${day.substring(4, 6)}/${day.takeLast(2)}", "3.0", "75.0")
        publish("开荒")
        // one day of 09:00 to 11:00
        list(3, "张伟", "2.0", "50.0")
        // The stub store keeps one record per publish, in order: kind T for the overtime, then R
        // for the reclaim.
        assertEquals(listOf("T", "R"), StubServer.store.table("tempSchedules").map { it["kind"].asString })
    }

    @Test
    fun theDetailOpenedFromItsRowShowsWhatWasEntered() {
        publish("临时加班")
        val host = list(0, "张伟")
        // The holder at adapter position 1 must already exist after list() has laid the views out,
        // or !! fails.
        host.findViewById<RecyclerView>(R.id.mRecyclerView).findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        // Robolectric only records the started intent, so the detail is built from that same
        // intent.
        val intent = shadowOf(host).nextStartedActivityForResult.intent
        val detail = open(Robolectric.buildActivity(LsjbItemDetailActivity::class.java, intent))
        await { detail.findViewById<TextView>(R.id.lsjb_item_detail_name).text.toString() == "张伟" }
        val shown = shown(detail.window.decorView)
        assertTrue(shown.toString(), shown.containsAll(listOf("临时加班", "3.0", "是", "夜间抢修", "一号岗", "25")))
        // The times are checked by their ending, since the detail shows them after a date.
        assertTrue(shown.any { it.endsWith("18:00") } && shown.any { it.endsWith("21:00") })
    }

    @Test
    fun publishingWithoutUsersStopsWithTheAppsMessage() {
        val screen = open(Robolectric.buildActivity(AddLsjbActivity::class.java))
        idle()
        // No person is picked, so pressing add must stop at the toast and store nothing.
        pick(screen, R.id.item_lsjb_date_start_llt, 18)
        pick(screen, R.id.item_lsjb_date_end_llt, 21)
        screen.findViewById<View>(R.id.add_lsjb_btn).performClick()
        assertEquals("请先选择排班人员", ShadowToast.getTextOfLatestToast())
        assertTrue(StubServer.store.table("tempSchedules").isEmpty())
    }

    @Test
    fun theSalaryListFillsOnceTheStationsComeBack() {
        val screen = open(Robolectric.buildActivity(AddLsjbActivity::class.java))
        idle()
        // The hours are typed before the person is picked, so that person's rate row has hours to
        // work with.
        screen.findViewById<EditText>(R.id.item_lsjb_time).setText("3")
        pickUser(screen)
        assertTrue(shown(screen.findViewById(R.id.add_lsjb_user_list)).containsAll(listOf("张伟", "选择岗位")))
        screen.findViewById<View>(R.id.select_salary_gw).performClick()
        // The station dialog offers each station of the department, at least the two checked here.
        val offered = texts(ShadowDialog.getLatestDialog().window!!.decorView)
        assertTrue(offered.toString(), offered.containsAll(listOf("一号岗", "二号岗")))
    }
}
