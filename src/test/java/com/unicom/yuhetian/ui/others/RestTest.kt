/*
 * Tests the HomeActivity branches chosen by the TYPE extra, each one reached through the fragment
 * that HomeActivity puts in home_container. AreaTests signs in as admin before each test and
 * finishes after it. Between those steps a test seeds Settings.Account or the StubServer store,
 * drives the fragment's views, and checks the toasts, Settings or stored rows. Picker answers are
 * posted on the LiveEventBus channels the fragments listen to, and the time and date dialogs are
 * driven through ShadowDialog.
 */
package com.unicom.yuhetian.ui.others

import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.unicom.yuhetian.R
import com.unicom.yuhetian.constants.Settings
import com.unicom.yuhetian.stub.server.StubServer
import android.view.View
import com.unicom.yuhetian.ui.others.frags.ifrag.AddDcFragment
import com.unicom.yuhetian.ui.others.frags.ifrag.AddPbFragment
import com.unicom.yuhetian.ui.others.frags.ifrag.WorkTimeFragment
import com.jeremyliao.liveeventbus.LiveEventBus
import com.unicom.yuhetian.event.DataEvent
import com.unicom.yuhetian.event.DeptStateEvent
import com.unicom.yuhetian.stub.server.addSchedule
import com.unicom.yuhetian.stub.server.str
import com.unicom.yuhetian.ui.others.acts.SelectPbUserActivity
import android.app.Activity
import android.widget.CheckBox
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import com.unicom.yuhetian.ui.others.items.DeptItem
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.widget.LinearLayout
import org.robolectric.shadows.ShadowDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.unicom.yuhetian.ui.others.frags.KqFragment
import com.unicom.yuhetian.ui.others.frags.item.KqItemFragment
import androidx.fragment.app.Fragment
import org.robolectric.shadows.ShadowToast

/** The HomeActivity branches nothing else opens, opened through HomeActivity with their TYPE. */
@RunWith(RobolectricTestRunner::class)
class RestTest {

    @Before
    fun setUp() = AreaTests.signIn("admin")

    @After
    fun tearDown() = AreaTests.finish()

    /** Opens HomeActivity with the branch's TYPE, as a caller would, and gives the fragment it shows. */
    @Suppress("UNCHECKED_CAST")
    private fun <F : Fragment> home(type: String): F =
        AreaTests.open(HomeActivity::class.java, "TYPE" to type).supportFragmentManager.findFragmentById(R.id.home_container) as F

    @Test
    fun workTimeShowsTheLimitAndSavesANewOne() {
        // Seeds the stored limit, which the tip text reports as 36.
        Settings.Account.workTime = 36
        val view = home<WorkTimeFragment>("item_work_time").requireView()
        assertEquals("原设定月加班工时上限为36小时", view.findViewById<TextView>(R.id.item_work_time_tips).text.toString())

        view.findViewById<Button>(R.id.item_work_time_btn).performClick()
        // An empty input is rejected before anything is saved.
        assertEquals("请输入工时", ShadowToast.getTextOfLatestToast())

        // The number has spaces around it; the saved 40 shows the input is trimmed before it is
        // read.
        view.findViewById<EditText>(R.id.item_work_time).setText(" 40 ")
        view.findViewById<Button>(R.id.item_work_time_btn).performClick()
        // Lets the save's answer be handled before Settings and the toast are checked.
        AreaTests.idle()
        assertEquals(40, Settings.Account.workTime)
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun addDcPublishesAnIdentityCheckForTheChosenShiftAndUsers() {
        val view = home<AddDcFragment>("item_add_dc").requireView()
        val btn = view.findViewById<Button>(R.id.dc_item_btn)
        btn.performClick()
        // With no department chosen, the first check stops publishing.
        assertEquals("请先选择部门", ShadowToast.getTextOfLatestToast())

        // 李明 (1002) works the early shift today
        StubServer.store.addSchedule(4, 1, 1, StubServer.store.now().take(8), "1002")
        // what the pickers post: the department, the receiver, the shift
        LiveEventBus.get().with("dept_state", DeptStateEvent::class.java).post(DeptStateEvent(DeptItem(4, 2, "工程一班", "4", "一班")))
        // Each post on "banci" follows a click on the field it answers. The first argument,
        // "USERS" or "banci", marks what kind of list the post carries.
        view.findViewById<TextView>(R.id.dc_choice_jsr).performClick()
        LiveEventBus.get().with("banci", DataEvent::class.java).post(DataEvent("USERS", listOf("1003-张伟")))
        // idle(300) gives the bus delivery and the view updates that follow from it time to run.
        AreaTests.idle(300)
        view.findViewById<TextView>(R.id.dc_choice_bc).performClick()
        LiveEventBus.get().with("banci", DataEvent::class.java).post(DataEvent("banci", listOf("1-早班")))
        AreaTests.idle(300)
        // the task users: the shift's people of today, picked in SelectPbUserActivity
        view.findViewById<TextView>(R.id.dc_choice_user).performClick()
        // The fragment started SelectPbUserActivity for a result. Robolectric does not launch that
        // activity, so its DEPTID extra is reused to open the picker directly.
        val pick = shadowOf(view.context as Activity).nextStartedActivityForResult.intent
        val picker = AreaTests.open(SelectPbUserActivity::class.java, "DEPTID" to pick.getStringExtra("DEPTID")!!)
        val list = picker.findViewById<RecyclerView>(R.id.select_user_recycler)
        // Only the user scheduled on today's shift is offered.
        assertTrue(AreaTests.rows(list).single().contains("李明"))
        list.getChildAt(0).findViewById<CheckBox>(R.id.user_item_check).performClick()
        // Confirming brings the checked user back to dc_choice_user, as the assertion below shows.
        picker.findViewById<View>(R.id.select_user_btn).performClick()
        AreaTests.idle(300)
        // picking the receiver again keeps the task users
        view.findViewById<TextView>(R.id.dc_choice_jsr).performClick()
        LiveEventBus.get().with("banci", DataEvent::class.java).post(DataEvent("USERS", listOf("1003-张伟")))
        AreaTests.idle(300)
        // The order is department, receiver, shift, task users; picking the receiver again left
        // the task user in place.
        assertEquals(listOf("工程一班", "张伟", "早班", "李明"), listOf(R.id.dc_choice_dept, R.id.dc_choice_jsr, R.id.dc_choice_bc, R.id.dc_choice_user).map { view.findViewById<TextView>(it).text.toString() })
        btn.performClick()
        // Once the four picks are made, the end time is the next required field.
        assertEquals("请先选择结束时间", ShadowToast.getTextOfLatestToast())

        view.findViewById<LinearLayout>(R.id.dc_choice_end_time_llt).performClick()
        (ShadowDialog.getLatestDialog() as TimePickerDialog).apply { updateTime(18, 30); getButton(DialogInterface.BUTTON_POSITIVE).performClick() }
        assertEquals("18:30", view.findViewById<TextView>(R.id.dc_choice_end_time).text.toString())
        btn.performClick()
        AreaTests.idle()
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast())
        val examine = StubServer.store.table("examines").last()
        assertEquals(listOf("身份验证临时任务", "T", "4", "早班", "1003"), listOf("name", "type", "deptId", "shiftName", "receiveUserId").map { examine.str(it) })
        // endTime is today's yyyyMMdd followed by HHmmss, so 18:30 is stored as "183000".
        assertEquals(StubServer.store.now().take(8) + "183000", examine.str("endTime"))
        // One examineLogs row is written per task user, linked to the examine by examineId.
        assertEquals(listOf("1002"), StubServer.store.table("examineLogs").filter { it.str("examineId") == examine.str("id") }.map { it.str("userId") })
    }

    @Test
    fun kqListsTheDaysShiftsOfTheSavedDepartment() {
        // Saves a department so that KqFragment shows it without a pick.
        Settings.Account.deptId = "4"; Settings.Account.deptName = "工程一班"; Settings.Account.deptParent = "2"
        // A single punch by user 1003 on shift 1 today, giving the list one shift to show.
        StubServer.store.table("attendLogs").add(JsonObject().apply {
            addProperty("id", 1); addProperty("userId", "1003"); addProperty("shiftId", 1); addProperty("tranDay", StubServer.store.now().take(8)); addProperty("onCard", "08:12")
        })
        val kq = home<KqFragment>("KQ")
        assertEquals("工程一班", kq.requireView().findViewById<TextView>(R.id.dept_choice).text.toString())
        // the list loads when a date is picked
        kq.requireView().findViewById<TextView>(R.id.date_choice).performClick()
        (ShadowDialog.getLatestDialog() as DatePickerDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AreaTests.idle()
        // KqItemFragment sits in the same fragment manager as KqFragment, so it is found among
        // parentFragmentManager's fragments.
        val list = kq.parentFragmentManager.fragments.filterIsInstance<KqItemFragment>().single().requireView().findViewById<RecyclerView>(R.id.mRecyclerView)
        // The first text of each row is the shift name, and only one row is expected.
        assertEquals(listOf("早班"), AreaTests.rows(list).map { it.first() })
    }

    @Test
    fun addPbOffersTheDepartmentsRegions() {
        // The regions offered are looked up for this saved department id.
        Settings.Account.deptId = "4"
        val view = home<AddPbFragment>("item_add_pb").requireView()
        view.findViewById<View>(R.id.add_pb_qy_llt).performClick()
        AreaTests.idle()
        // choose clicks the entry with this label in the list that the click opened.
        AreaTests.choose("工程一班")
        assertEquals("工程一班", view.findViewById<TextView>(R.id.add_pb_qy).text.toString())
    }
}
