/*
 * Each test seeds StubServer's schedules table through schedule(), then opens a screen. It uses
 * either a hand-built intent carrying the keys the screen reads, or open(), which follows the
 * activity the previous screen started. board() hosts NewPbFragment in a plain activity for
 * department 4 and the month string. cellView and cell read one station of a day's column in the
 * first shift row. Server replies arrive off the main thread, so every wait goes through await,
 * which keeps idling the looper. Dialogs are answered with tapInDialog, and calendar days are
 * found by reflection on the calendar's day views.
 */
package com.unicom.yuhetian.ui.others.acts

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.jeremyliao.liveeventbus.LiveEventBus
import com.prolificinteractive.materialcalendarview.CalendarDay
import com.unicom.yuhetian.R
import com.unicom.yuhetian.constants.Settings
import com.unicom.yuhetian.event.DataEvent
import com.unicom.yuhetian.stub.server.StubServer
import com.unicom.yuhetian.ui.others.AreaTests
import com.unicom.yuhetian.ui.others.frags.ifrag.NewPbFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Calendar

// The schedule board, assigning staff, copying and clearing a schedule, the personal month
// and the staff picker, through the app's screens against the server stand-in, signed in as the team leader of
// department 4.
// The board runs in next month, so that every day of it can still be scheduled.
@RunWith(RobolectricTestRunner::class)
class ScheduleTest {
    /**
     * Day is set to 1 before adding, so the result is the 1st of next month whatever today is; for
     * example, 31 January gives 1 February.
     */
    private val next = Calendar.getInstance().apply { set(Calendar.DAY_OF_MONTH, 1); add(Calendar.MONTH, 1) }
    /**
     * For example "2024-07". This is the form the board takes and the form its date label shows.
     */
    private val month = SimpleDateFormat("yyyy-MM").format(next.time)

    /**
     * Builds a yyyyMMdd date in that month: with month 2024-07, day(5) is "20240705".
     */
    private fun day(d: Int) = month.replace("-", "") + "%02d".format(d)

    @Before
    fun signIn() {
        AreaTests.signIn("leader")
        // Matches the deptId that schedule() writes on every seeded row.
        Settings.Account.deptId = "4"
    }

    // each test's App starts Koin again
    @After
    fun stop() {
        StubServer.stop()
        stopKoin()
    }

    @Test
    fun boardShowsSavedAssignments() {
        // Two users in shift 1, station 1 on the 1st; the cell lists both names in one bracketed
        // text.
        schedule(1, 1, day(1), "1002")
        schedule(1, 1, day(1), "1003")
        Settings.Account.deptName = "工程一班"
        Settings.Account.deptParent = "2"
        // as the home tile opens it: the saved department, this month; then one month on
        val board = Robolectric.buildActivity(PbActivity::class.java).setup().get()
        // PbActivity takes its department label from Settings.Account.deptName, set just above.
        assertEquals("工程一班", board.findViewById<TextView>(R.id.dept_choice).text.toString())
        // Waits for the current month's shift rows to be built before paging forward.
        await { board.findViewById<LinearLayout>(R.id.new_pb_llt)?.childCount ?: 0 > 0 }
        // The right arrow moves one month on, to the month the seeded rows use.
        board.findViewById<View>(R.id.pb_date_right).performClick()
        assertEquals(month, board.findViewById<TextView>(R.id.date_choice).text.toString())
        await { cell(board, 0, 0) == "[李明, 张伟]" }
        assertEquals(listOf("早班", "晚班"), shiftNames(board))
    }

    @Test
    fun assignmentSavedOnTheScreenAppearsOnTheBoard() {
        val board = board()
        // "-" marks an empty cell; day index 1 is the 2nd of the month.
        assertEquals("-", cell(board, 1, 0))
        // Clicking the cell starts NewPbActivity; open() builds it from the started intent.
        cellView(board, 1, 0).performClick()
        val screen = open(board, NewPbActivity::class.java)
        // A single tap on a user saves the assignment at once, with no confirm step, so the table
        // grows to one row.
        userView(screen, "李明").performClick()
        await { StubServer.store.table("schedules").size == 1 }
        // After going back, the board reloads; cell() waits for the new rows before its text is
        // compared.
        screen.findViewById<View>(R.id.pb_back).performClick()
        await { cell(board, 1, 0) == "[李明]" }
    }

    @Test
    fun sameUserAtTheSameTimeShowsTheServersConflict() {
        // User 1003 already works shift 3 on the 5th, so assigning the same user to shift 2 that
        // day is answered by the server as a clash.
        schedule(3, 3, day(5), "1003")
        val screen = Robolectric.buildActivity(NewPbActivity::class.java, Intent().putExtra("TYPE", "2")
            .putExtra("BUNDLE", android.os.Bundle().apply {
                putString("MSG_NAME", "晚班(正常)")
                putString("DATE", day(5))
                putString("state", "2")
                putString("START", day(1))
                putString("end", day(28))
                putString("BANCIID", "2")
            })).setup().get()
        userView(screen, "张伟").performClick()
        // Waits until the latest dialog has a line containing 加班. The dialog and its text only
        // exist once the server's reply has been handled.
        await { ShadowDialog.getLatestDialog()?.let { texts(it.window!!.decorView) }.orEmpty().any { it.contains("加班") } }
        val popup = texts(ShadowDialog.getLatestDialog().window!!.decorView)
        assertEquals("以下排班时间冲突", popup[0])
        // The conflict line starts with the user's name and writes the date as yyyy/MM/dd: day 5
        // of 2024-07 becomes 2024/07/05.
        assertTrue(popup[1].startsWith("张伟") && popup[1].contains(day(5).let { "${it.take(4)}/${it.substring(4, 6)}/${it.takeLast(2)}" }))
        // Only the seeded row remains, because a clash saves nothing.
        assertEquals(1, StubServer.store.table("schedules").size)
    }

    @Test
    fun unassigningOnAPastDayAsksFirstThenRemoves() {
        // The day before today, as yyyyMMdd; on a past date, removing an assignment asks for
        // confirmation first.
        val yesterday = SimpleDateFormat("yyyyMMdd").format(Calendar.getInstance().apply { add(Calendar.DATE, -1) }.time)
        schedule(1, 1, yesterday, "1002")
        val screen = Robolectric.buildActivity(NewPbActivity::class.java, Intent().putExtra("TYPE", "1")
            .putExtra("BUNDLE", android.os.Bundle().apply {
                putString("MSG_NAME", "早班(正常)")
                putString("DATE", yesterday)
                putString("state", "1")
                putString("START", yesterday)
                putString("end", yesterday)
                putString("BANCIID", "1")
            })).setup().get()
        // A white label marks a user already assigned, so waiting for it ensures the saved row has
        // loaded before the tap.
        await { userView(screen, "李明").findViewById<TextView>(R.id.layout_text).currentTextColor == android.graphics.Color.WHITE }
        userView(screen, "李明").performClick()
        assertTrue("取消后将无法重新排班" in texts(ShadowDialog.getLatestDialog().window!!.decorView))
        // Confirming the dialog deletes the row on the server, which await then sees.
        tapInDialog("确定")
        await { StubServer.store.table("schedules").isEmpty() }
    }

    @Test
    fun searchByPinyinInitialsNarrowsTheUsers() {
        val board = board()
        cellView(board, 0, 0).performClick()
        val screen = open(board, NewPbActivity::class.java)
        // Waits for the full list to load before searching, so the filter acts on every user.
        userView(screen, "李明")
        // The query "zw" matches one user by the pinyin initials of their name, so only that user
        // stays listed.
        screen.findViewById<SearchView>(R.id.searchView).setQuery("zw", false)
        await { userNames(screen) == listOf("张伟") }
    }

    @Test
    fun copyingADayToTwoDatesShowsThemThere() {
        schedule(1, 1, day(1), "1002")
        val board = board()
        // The long click is sent to the view two parents above the cell, not to the cell itself.
        cellView(board, 0, 0).let { (it.parent as View).parent as View }.performLongClick()
        idle()
        val item = (board.findViewById<LinearLayout>(R.id.new_pb_llt)).getChildAt(0)
        item.findViewById<View>(R.id.new_pb_shift_copy).performClick()
        val dates = open(board, ChoiseDateActivity::class.java)
        // Picks days 2 and 3 of next month. With day 1 already assigned, the user should then
        // appear on days 1 to 3.
        pickDays(dates, 2, 3)
        dates.findViewById<View>(R.id.date_choice_banci_sure).performClick()
        // The first dialog confirms the copy; the second is closed with 退出, after which the date
        // screen finishes with result code 97.
        tapInDialog("确定")
        tapInDialog("退出")
        assertEquals(97, shadowOf(dates).resultCode)
        val again = board()
        assertEquals(listOf("[李明]", "[李明]", "[李明]"), (0..2).map { cell(again, it, 0) })
    }

    @Test
    fun clearingADateRemovesItsAssignments() {
        schedule(1, 1, day(1), "1002")
        schedule(1, 1, day(2), "1002")
        val board = board()
        assertEquals(listOf("[李明]", "[李明]"), (0..1).map { cell(board, it, 0) })
        (board.findViewById<LinearLayout>(R.id.new_pb_llt)).getChildAt(0).findViewById<View>(R.id.new_pb_shift_clear).performClick()
        // The clear button on the first shift row opens the date screen in its clearing mode.
        val dates = open(board, ChoiseDateActivity::class.java)
        assertEquals("清空排班", dates.findViewById<TextView>(R.id.date_choice_back).text.toString())
        // Only day 2 is cleared, so day 1's row stays.
        pickDays(dates, 2)
        dates.findViewById<View>(R.id.date_choice_banci_sure).performClick()
        tapInDialog("确定")
        tapInDialog("退出")
        val again = board()
        assertEquals(listOf("[李明]", "-"), (0..1).map { cell(again, it, 0) })
    }

    @Test
    fun clearingAllOfTheSameMonthNextYearSendsOnlyItsDays() {
        // The same month one year ahead, from its 1st; days lists every yyyyMMdd date in it.
        val board = Calendar.getInstance().apply { set(Calendar.DAY_OF_MONTH, 1); add(Calendar.YEAR, 1) }
        val days = (1..board.getActualMaximum(Calendar.DAY_OF_MONTH)).map { SimpleDateFormat("yyyyMM").format(board.time) + "%02d".format(it) }
        // Every day from today up to that month's last day, so the table also holds rows before
        // the month being cleared.
        val seeded = generateSequence(Calendar.getInstance()) { (it.clone() as Calendar).apply { add(Calendar.DATE, 1) } }
            .map { SimpleDateFormat("yyyyMMdd").format(it.time) }.takeWhile { it <= days.last() }.toList()
        seeded.forEach { schedule(1, 1, it, "1002") }
        val dates = Robolectric.buildActivity(ChoiseDateActivity::class.java, Intent().putExtra("TYPE", "清空排班")
            .putExtra("BUNDLE", android.os.Bundle().apply {
                putString("BANCI", "早班")
                putString("BANCIID", "1")
                putString("DEPTID", "4")
                putString("START", days.first())
                putString("end", days.last())
            })).setup().get()
        // Pressing date_choice_sure with no single day tapped takes the whole month from START to
        // end, and banci_sure then asks for confirmation.
        dates.findViewById<View>(R.id.date_choice_sure).performClick()
        dates.findViewById<View>(R.id.date_choice_banci_sure).performClick()
        tapInDialog("确定")
        tapInDialog("退出")
        // Only rows dated outside that month may remain, in seeding order; the list minus removes
        // every seeded date found in days.
        assertEquals(seeded - days, StubServer.store.table("schedules").map { it["date"].asString })
    }

    @Test
    fun uncheckingOneShiftAfterSelectAllKeepsTheOthers() {
        var received: DataEvent? = null
        // Captures what ChoiseBcActivity posts on "banci", in place of a calling screen.
        val bus = LiveEventBus.get().with("banci", DataEvent::class.java)
        val caller = androidx.lifecycle.Observer<DataEvent> { received = it }
        bus.observeForever(caller)
        val screen = Robolectric.buildActivity(ChoiseBcActivity::class.java,
            Intent().putExtra("TYPE", "MULTI").putExtra("DEPTID", "4")).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.banci_choice_recycler)
        // AreaTests.layOut is applied so the recycler lays out its rows under Robolectric before
        // they are counted.
        await { AreaTests.layOut(list).childCount == 2 }
        screen.findViewById<View>(R.id.banci_choice_all_check).performClick()
        AreaTests.layOut(list)
        (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.bc_item_name) }.first { it.text == "早班" }.performClick()
        screen.findViewById<View>(R.id.banci_choice_add).performClick()
        await { received != null }
        // Only the other shift is posted, as an "id-name" string.
        assertEquals(listOf("2-晚班"), received!!.dataList)
        // observeForever is not tied to any lifecycle, so the observer must be removed by hand or
        // it outlives the test.
        bus.removeObserver(caller)
    }

    @Test
    fun personalMonthListsTheUsersDays() {
        val today = Calendar.getInstance()
        val date = SimpleDateFormat("yyyyMMdd").format(today.time)
        schedule(1, 1, date, "1002")
        val screen = Robolectric.buildActivity(UserPbInfoActivity::class.java,
            Intent().putExtra("TYPE", "1002").putExtra("DEPTID", "李明")).setup().get()
        val rows = screen.findViewById<RecyclerView>(R.id.user_pb_recycler)
        await { (rows.adapter?.itemCount ?: 0) > 0 }
        // One row per day of the current month.
        assertEquals(today.getActualMaximum(Calendar.DAY_OF_MONTH), rows.adapter!!.itemCount)
        // The legend lists the single shift this user has in the month.
        assertEquals(listOf("早班"), texts(screen.findViewById(R.id.user_pb_shift_llt)))
        // The row index is the day of the month minus one.
        val position = today.get(Calendar.DAY_OF_MONTH) - 1
        // Scrolling inside the condition asks again on each pass, until the recycler has bound a
        // holder for that row.
        await { rows.scrollToPosition(position); rows.findViewHolderForAdapterPosition(position) != null }
        assertEquals(listOf("[一号岗]"), texts(rows.findViewHolderForAdapterPosition(position)!!.itemView))
        // A neighbouring day with no assignment shows "-": the day before, or the 2nd when today
        // is the 1st.
        assertEquals(listOf("-"), texts(rows.findViewHolderForAdapterPosition(if (position > 0) position - 1 else 1)!!.itemView))
    }

    @Test
    fun pickingStaffPostsTheCheckedUsers() {
        var received: DataEvent? = null
        val bus = LiveEventBus.get().with("banci", DataEvent::class.java)
        val caller = androidx.lifecycle.Observer<DataEvent> { received = it }
        bus.observeForever(caller)
        val picker = Robolectric.buildActivity(SelectPbUserActivity::class.java, Intent().putExtra("BUNDLE", android.os.Bundle().apply {
            putString("START", day(1))
            putString("END", day(7))
            putString("USER", "N")
        })).setup().get()
        val list = picker.findViewById<RecyclerView>(R.id.select_user_recycler)
        await { list.childCount == 2 }
        assertEquals(listOf("李明", "张伟"), (0..1).map { list.getChildAt(it).findViewById<TextView>(R.id.user_item_name).text.toString() })
        // Only the second row is checked, so only that user is posted.
        list.getChildAt(1).findViewById<View>(R.id.user_item_check).performClick()
        picker.findViewById<View>(R.id.select_user_btn).performClick()
        await { received != null }
        assertEquals("USERS", received!!.type)
        // The event carries type USERS and "id-name" strings, the same shape the badge screen
        // receives.
        assertEquals(listOf("1003-张伟"), received!!.dataList)
        bus.removeObserver(caller)
    }

    /**
     * Adds one schedules row in department 4, using the next id the store hands out for that
     * table.
     */
    private fun schedule(shiftId: Int, stationId: Int, date: String, userId: String) {
        StubServer.store.table("schedules") += JsonObject().apply {
            addProperty("id", StubServer.store.nextId("schedules"))
            addProperty("deptId", 4)
            addProperty("shiftId", shiftId)
            addProperty("stationId", stationId)
            addProperty("date", date)
            addProperty("userId", userId)
        }
    }

    /** The board as PbActivity hosts it, for department 4 and next month. */
    private fun board(): AppCompatActivity {
        // A plain AppCompatActivity hosts the fragment in android.R.id.content; commitNow attaches
        // it before the wait begins.
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        host.supportFragmentManager.beginTransaction().replace(android.R.id.content, NewPbFragment.newInstance("4", month)).commitNow()
        await { host.findViewById<LinearLayout>(R.id.new_pb_llt).childCount > 0 }
        return host
    }

    /**
     * Names of all shift rows on the board, top to bottom.
     */
    private fun shiftNames(board: Activity): List<String> = board.findViewById<LinearLayout>(R.id.new_pb_llt).let { llt ->
        (0 until llt.childCount).map { llt.getChildAt(it).findViewById<TextView>(R.id.new_pb_shift_name).text.toString() }
    }

    /** The cell of the first shift for a day (0-based) and a station. */
    private fun cellView(board: Activity, day: Int, station: Int): View {
        var column: View? = null
        await {
            // a reload puts new rows in place of the old ones
            val right = board.findViewById<LinearLayout>(R.id.new_pb_llt).getChildAt(0).findViewById<RecyclerView>(R.id.right_recycler)
            // Scrolling brings the day's column into view so that the recycler binds a holder for
            // it; until then the lookup returns null and the loop tries again.
            right.scrollToPosition(day)
            column = right.findViewHolderForAdapterPosition(day)?.itemView
            column != null
        }
        // Stations are the children of the column's layout_text_llt, in order.
        return column!!.findViewById<LinearLayout>(R.id.layout_text_llt).getChildAt(station)
    }

    private fun cell(board: Activity, day: Int, station: Int): String =
        cellView(board, day, station).findViewById<TextView>(R.id.line_text).text.toString()

    /** The activity the last one started, opened with its intent. */
    private fun <T : Activity> open(from: Activity, cls: Class<T>): T {
        // Takes and consumes the next intent the source started and checks that it targets cls. It
        // then builds that activity with the intent, because Robolectric does not launch it.
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(cls.name, intent.component!!.className)
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    private fun userNames(screen: Activity): List<String> = texts(screen.findViewById(R.id.user_recycler))

    private fun userView(screen: Activity, name: String): View {
        val users = screen.findViewById<RecyclerView>(R.id.user_recycler)
        await { name in userNames(screen) }
        // A row is matched on its whole visible text, so only a row showing exactly that name is
        // chosen.
        return (0 until users.childCount).map { users.getChildAt(it) }.first { texts(it) == listOf(name) }
    }

    /** Taps days of next month on the calendar, as a finger would. */
    private fun pickDays(screen: Activity, vararg days: Int) {
        // Reads a private field by reflection; this is how DayView's isInMonth and date are
        // reached.
        fun field(v: View, name: String) = v.javaClass.getDeclaredField(name).apply { isAccessible = true }.get(v)
        for (d in days) {
            val date = CalendarDay.from(next.get(Calendar.YEAR), next.get(Calendar.MONTH), d)
            var found: View? = null
            await {
                found = views(screen.findViewById(R.id.calendarView)).firstOrNull {
                    // isInMonth keeps out the day cells of neighbouring months that the calendar
                    // also draws, even when their date matches.
                    it.javaClass.simpleName == "DayView" && field(it, "isInMonth") == true && field(it, "date") == date
                }
                found != null
            }
            found!!.performClick()
        }
    }

    private fun tapInDialog(label: String) {
        var button: View? = null
        await {
            // Only a dialog that is still showing counts, so an earlier dismissed one is never
            // matched; the button is found by its label among all descendant views.
            button = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView?.let { views(it) }
                ?.firstOrNull { it is TextView && it.text.toString() == label }
            button != null
        }
        button!!.performClick()
        // Lets the click's handler, and any follow-up dialog or server call it starts, run before
        // the next step.
        idle()
    }

    private fun views(v: View): List<View> =
        listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else emptyList()

    /**
     * Only shown, non-blank TextViews count, so hidden labels and empty placeholders never enter a
     * comparison.
     */
    private fun texts(v: View): List<String> = views(v).filter { it is TextView && it.isShown && it.text.isNotBlank() }
        .map { (it as TextView).text.toString() }

    /**
     * Runs the main-looper tasks that fall due within the next 100 ms of Robolectric's clock.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

    /** Runs the main looper (server answers come from other threads) until the condition holds, 10 s at most. */
    private fun await(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        // The condition is checked first, so one that already holds returns at once; otherwise
        // each pass sleeps 10 ms for the background threads and then idles.
        while (!condition()) {
            assertTrue("condition not met in time", System.currentTimeMillis() < deadline)
            Thread.sleep(10)
            idle()
        }
    }
}
