/*
 * Drives AddXmzyFragment inside a bare AppCompatActivity against StubServer, with Koin started and
 * the "leader" account logged in before the fragment is added. The tests answer the pickers by
 * posting on LiveEventBus: the staff list on "banci" and the receiving department on
 * "dept_state2". They then click the form and check either the single row stored in "dispatches"
 * or the toast the fragment shows. stop() ends Koin and the server after each test, so every test
 * starts with a new context and a new store.
 */
package com.unicom.yuhetian.ui.others

import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import com.jeremyliao.liveeventbus.LiveEventBus
import com.unicom.yuhetian.R
import com.unicom.yuhetian.di.appModule
import com.unicom.yuhetian.mApplication
import com.unicom.yuhetian.event.DataEvent
import com.unicom.yuhetian.event.DeptStateEvent
import com.unicom.yuhetian.stub.server.StubServer
import com.unicom.yuhetian.ui.others.frags.ifrag.AddXmzyFragment
import com.unicom.yuhetian.ui.others.items.DeptItem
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
import org.robolectric.shadows.ShadowToast
import java.text.SimpleDateFormat
import java.util.Date

// Creating a reinforcement in AddXmzyFragment, hosted as HomeActivity hosts it for item_add_zy, against the
// stand-in server. The pickers answer as SelectActivity does: the staff on "banci", the receiving department
// (through HomeActivity's result) on "dept_state2".
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ReinforcementTest {
    /**
     * A plain AppCompatActivity is the host, so the fragment runs without HomeActivity around it.
     */
    private lateinit var screen: AppCompatActivity

    @Before
    fun start() {
        // The address from StubServer.start() goes into the "yht.baseUrl" property first, before
        // Koin starts and before the login request runs.
        System.setProperty("yht.baseUrl", StubServer.start())
        mApplication = RuntimeEnvironment.getApplication()
        startKoin { modules(appModule) }
        login("leader", "leader123")
        screen = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // commitNow attaches the fragment synchronously, so its views can be looked up right after
        // this line.
        screen.supportFragmentManager.beginTransaction().add(android.R.id.content, AddXmzyFragment()).commitNow()
        idle()
    }

    @After
    fun stop() {
        // Koin refuses a second startKoin while a context is running, so it is stopped here for
        // the next test's start().
        stopKoin()
        StubServer.stop()
    }

    private fun pickDept() {
        // The receiving department is id 5 with parent 3; both tests post the same item.
        LiveEventBus.get().with("dept_state2", DeptStateEvent::class.java).post(DeptStateEvent(DeptItem(5, 3, "保洁一班", "5", "洁一")))
        idle()
    }

    @Test
    fun aCreatedReinforcementIsStoredWithItsStaffDepartmentsDatesAndReason() {
        // Two staff entries in "id-name" form; the stored num of 2 below is the size of this list.
        LiveEventBus.get().with("banci", DataEvent::class.java).post(DataEvent("USERS", arrayListOf("1003-张伟", "1002-李明")))
        pickDept()
        // The costBearing of "I" asserted below is expected to follow from this click.
        screen.findViewById<View>(R.id.item_xmzy_gp_i).performClick()
        screen.findViewById<EditText>(R.id.item_xmzy_reason).setText("大堂保洁支援")
        screen.findViewById<View>(R.id.add_xmzy_btn).performClick()

        // The save goes through the server, so the test waits for the success toast before it
        // reads the store.
        await { ShadowToast.getTextOfLatestToast() == "新增成功" }
        // single() also fails when more than one row was stored, so one click must create exactly
        // one dispatch.
        val dispatch = StubServer.store.table("dispatches").single()
        // No dates are picked, so both ends default to today and zyDate reads "yyyyMMdd-yyyyMMdd"
        // with the same day twice.
        val day = SimpleDateFormat("yyyyMMdd").format(Date())
        assertEquals("工程一班", dispatch["zyDeptName"].asString)
        assertEquals("保洁一班", dispatch["jsDeptName"].asString)
        assertEquals(2, dispatch["num"].asInt)
        assertEquals("$day-$day", dispatch["zyDate"].asString)
        assertEquals("I", dispatch["costBearing"].asString)
        assertEquals("大堂保洁支援", dispatch["remark"].asString)
    }

    @Test
    fun aCreateWithoutReceivingDepartmentOrStaffStopsWithTheAppsMessage() {
        // Nothing is picked yet, and the department check runs before the staff check, so its
        // message is the one shown.
        screen.findViewById<View>(R.id.add_xmzy_btn).performClick()
        assertEquals("请先选择接收部门", ShadowToast.getTextOfLatestToast())
        pickDept()
        // With only the department picked, the staff check is now the one that stops the save.
        screen.findViewById<View>(R.id.add_xmzy_btn).performClick()
        assertEquals("请先选择增援人员", ShadowToast.getTextOfLatestToast())
        // Neither stopped attempt stored anything.
        assertTrue(StubServer.store.table("dispatches").isEmpty())
    }
}
