/*
 * Covers the work-exception screens: ZyycFragment's alarm list hosted on its own,
 * ZyycDetailActivity's map, ZyycAuditActivity's handling form and ZyycRecordActivity's records.
 * Every test signs in as admin and saves department 1, with parent 0, as the last pick. Screens
 * are opened with the extras the app passes and read through the AreaTests helpers. The handling
 * test follows the chain from start to end: a submitted handling sets the alarm's state in
 * "illegals" from "N" to "S", drops it from the alarm list and adds a row to the records screen.
 */
package com.unicom.yuhetian.ui.others

import android.graphics.Bitmap
import android.graphics.Color
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import com.amap.api.maps.MapView
import com.amap.api.maps.model.LatLng
import com.unicom.yuhetian.R
import com.unicom.yuhetian.constants.Settings
import com.unicom.yuhetian.ui.others.AreaTests.choose
import com.unicom.yuhetian.ui.others.AreaTests.finish
import com.unicom.yuhetian.ui.others.AreaTests.host
import com.unicom.yuhetian.ui.others.AreaTests.idle
import com.unicom.yuhetian.ui.others.AreaTests.open
import com.unicom.yuhetian.ui.others.AreaTests.records
import com.unicom.yuhetian.ui.others.AreaTests.rows
import com.unicom.yuhetian.ui.others.AreaTests.signIn
import com.unicom.yuhetian.ui.others.AreaTests.texts
import com.unicom.yuhetian.ui.others.acts.ZyycAuditActivity
import com.unicom.yuhetian.ui.others.acts.ZyycDetailActivity
import com.unicom.yuhetian.ui.others.acts.ZyycRecordActivity
import com.unicom.yuhetian.ui.others.frags.ZyycFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

// Work exceptions: the alarm list as HomeActivity TYPE=ZYYC hosts it, the detail on the map, handling one
// and my handling records, opened with the extras the app passes.
@RunWith(RobolectricTestRunner::class)
class ZyycTest {

    @Before
    fun setUp() {
        signIn("admin")
        // the department last picked: the company, at the top
        Settings.Account.deptId = "1"
        Settings.Account.deptName = "示例物业公司"
        Settings.Account.deptParent = "0"
    }

    @After
    fun tearDown() = finish()

    @Test
    fun theUnhandledAlarmsAreListedAndAKeywordNarrowsThem() {
        // host attaches the fragment, and the list loads for the saved department.
        val view = host(ZyycFragment()).requireView()
        val list = view.findViewById<RecyclerView>(R.id.zyyc_item_recycler)
        // Column 1 of each row is the person; three unhandled alarms show, in this order.
        assertEquals(listOf("李明", "陈芳", "张伟"), rows(list).map { it[1] })

        // setQuery with submit false still narrows the list, leaving one row whose four cells are
        // all compared.
        view.findViewById<SearchView>(R.id.zyyc_dept_choice_searchView).setQuery("陈芳", false)
        idle()
        assertEquals(listOf(listOf("20261212190500", "陈芳", "加班", "滞留")), rows(list))
    }

    @Test
    fun theDetailPutsTheStoredAreaAndTracksOnTheMap() {
        // TYPE carries the alarm id and DEPTID its state; "N" is the unhandled state, as the other
        // tests show ("N" before handling, "S" after).
        val detail = open(ZyycDetailActivity::class.java, "TYPE" to "3", "DEPTID" to "N")
        val map = detail.findViewById<MapView>(R.id.zyyc_map).map
        // The stored area is a single polygon of four points.
        assertEquals(LatLng(39.908, 116.397), map.polygons.single().points.first())
        assertEquals(4, map.polygons.single().points.size)
        // Destructuring needs at least two polylines: the first is the red overlap, the second the
        // blue track of three points.
        val (overlap, track) = map.polylines
        assertEquals(Color.RED, overlap.color)
        assertEquals(LatLng(39.9105, 116.4005), overlap.points.last())
        assertEquals(Color.BLUE, track.color)
        assertEquals(3, track.points.size)
        assertEquals(listOf("张伟", "李明"), map.mapScreenMarkers.map { it.title })
        assertEquals(LatLng(39.9104, 116.4004), map.cameraPosition.target)
        assertTrue("李明" in texts(detail.window.decorView))
        // The handle buttons show for an alarm in state "N".
        assertEquals(View.VISIBLE, detail.findViewById<View>(R.id.zyyc_audit_btn_llt).visibility)

        // a handled alarm (state S from the list) cannot be handled again
        val handled = open(ZyycDetailActivity::class.java, "TYPE" to "4", "DEPTID" to "S")
        assertEquals(View.GONE, handled.findViewById<View>(R.id.zyyc_audit_btn_llt).visibility)
    }

    @Test
    fun handlingMovesTheAlarmToHandledAndIntoMyRecords() {
        val audit = open(ZyycAuditActivity::class.java, "TYPE" to "1")
        // Gives the screen a photo by calling onSuccess with a blank 24x24 bitmap.
        audit.onSuccess(Bitmap.createBitmap(24, 24, Bitmap.Config.ARGB_8888))
        audit.findViewById<EditText>(R.id.zyyc_audit_count).setText("20")
        audit.findViewById<EditText>(R.id.zyyc_audit_reason).setText("已回岗")
        audit.findViewById<Button>(R.id.zyyc_audit).performClick()
        // The longer idle gives the photo and the handling time to reach the server before the
        // store is read.
        idle(3000)
        assertEquals("S", records("illegals").first { it.get("illegalId").asString == "1" }.get("state").asString)
        assertEquals(168, shadowOf(audit).resultCode)
        assertTrue(audit.isFinishing)

        val list = host(ZyycFragment()).requireView().findViewById<RecyclerView>(R.id.zyyc_item_recycler)
        // Alarm 1 is gone; the other two keep their order.
        assertEquals(listOf("李明", "陈芳"), rows(list).map { it[1] })

        // HomeActivity's 处理记录 button opens the records; they load on pull to refresh
        val mine = open(ZyycRecordActivity::class.java)
        // onRefresh is called directly with the swipe layout, as a pull would.
        mine.onRefresh(mine.findViewById(R.id.record_refresh_swipe))
        idle()
        val recordRows = rows(mine.findViewById(R.id.record_recycler))
        // Row 0 is the header row.
        assertEquals(listOf("日期", "类型", "编号", "人员", "原因", "图片"), recordRows[0])
        // drop(1) leaves out the date column; this is the handling just submitted.
        assertEquals(listOf("脱岗", "YC2612100001", "张伟", "已回岗", "查看"), recordRows[1].drop(1))
        // The second record is the handling already in the store, the one counted in the last test
        // of this file.
        assertEquals(listOf("异常离线", "YC2612010001", "张伟", "手机没电，已提醒充电", "查看"), recordRows[2].drop(1))

        // 查看 opens the photo of the handling; a handling without photos says so
        val list2 = mine.findViewById<RecyclerView>(R.id.record_recycler)
        list2.getChildAt(1).findViewById<TextView>(R.id.record_look).performClick()
        idle()
        // The new handling has a photo, so 查看 opens a dialog.
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        list2.getChildAt(2).findViewById<TextView>(R.id.record_look).performClick()
        idle()
        // The handling that was already stored has no photo, so a toast shows instead of a dialog.
        assertEquals("无记录图片", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun myRecordsFilterByType() {
        val mine = open(ZyycRecordActivity::class.java)
        mine.findViewById<View>(R.id.reason_choice).performClick()
        choose("脱岗")
        // No row for 脱岗 means the handling made in the other test does not carry over into this
        // one.
        assertEquals(0, rows(mine.findViewById(R.id.record_recycler)).size)
        mine.findViewById<View>(R.id.reason_choice).performClick()
        choose("异常离线")
        assertEquals(2, rows(mine.findViewById(R.id.record_recycler)).size)
    }

    @Test
    fun handlingWithoutAReasonStopsWithTheAppsMessage() {
        val audit = open(ZyycAuditActivity::class.java, "TYPE" to "1")
        audit.findViewById<EditText>(R.id.zyyc_audit_count).setText("20")
        // No reason is entered, so nothing is sent: the alarm stays "N" and illegalHandles keeps
        // its single existing row.
        audit.findViewById<Button>(R.id.zyyc_audit).performClick()
        idle()
        assertEquals("请输入填报原因", ShadowToast.getTextOfLatestToast())
        assertEquals("N", records("illegals").first { it.get("illegalId").asString == "1" }.get("state").asString)
        assertEquals(1, records("illegalHandles").size)
    }
}
