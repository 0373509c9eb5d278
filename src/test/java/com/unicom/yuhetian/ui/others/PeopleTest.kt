/*
 * Robolectric tests for the staff screens against the stub server. They cover the department path,
 * the location and track maps, the department and person pickers, the directory, the detail and
 * the profile. setUp() starts the server and Koin, signs in as user 1001 by registering a token in
 * the stub store, and saves department 1 as the last one picked. tearDown() destroys every
 * activity opened through open(), stops Koin and the server, and clears the stored preferences.
 * Pickers answer on the LiveEventBus channels "dept_state" and "banci", and the tests post or
 * observe on them. Waits go through until() so that asynchronous loads finish before each
 * assertion.
 */
package com.unicom.yuhetian.ui.others

import android.app.Activity
import com.unicom.yuhetian.ui.others.AreaTests.layOut
import com.unicom.yuhetian.ui.others.AreaTests.rows
import com.unicom.yuhetian.ui.others.AreaTests.until
import android.app.Application
import android.app.DatePickerDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageInfo
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import com.amap.api.location.AMapLocationClient
import com.amap.api.maps.TextureMapView
import com.amap.api.maps.model.LatLng
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.jeremyliao.liveeventbus.LiveEventBus
import com.unicom.yuhetian.R
import com.unicom.yuhetian.constants.Settings
import com.unicom.yuhetian.data.storage.Preference
import com.unicom.yuhetian.di.appModule
import com.unicom.yuhetian.event.DataEvent
import com.unicom.yuhetian.event.DeptStateEvent
import com.unicom.yuhetian.mApplication
import com.unicom.yuhetian.stub.server.StubServer
import com.unicom.yuhetian.stub.server.str
import com.unicom.yuhetian.ui.face.FaceActivity
import com.unicom.yuhetian.ui.others.acts.ChoiseDeptActivity
import com.unicom.yuhetian.ui.others.acts.SelectActivity
import com.unicom.yuhetian.ui.others.acts.UserDetailActivity
import com.unicom.yuhetian.ui.others.acts.UserInfoActivity
import com.unicom.yuhetian.ui.others.acts.UserLocationActivity
import com.unicom.yuhetian.ui.others.frags.RyxxFragment
import com.unicom.yuhetian.ui.others.frags.ZygjFragment
import com.unicom.yuhetian.ui.others.frags.item.RyItemFragment
import com.unicom.yuhetian.ui.others.items.DeptItem
import com.unicom.yuhetian.ui.others.model.LocationModel
import com.unicom.yuhetian.ui.others.model.QureyGjModel
import com.unicom.yuhetian.ui.others.model.UserLocationModel
import org.junit.After
import org.junit.Assert.assertEquals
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
import java.util.Date


/**
 * People: the screens opened as the app opens them, against the server stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PeopleTest {

    @Before
    fun setUp() {
        // The stub server's address is set as the yht.baseUrl property before Koin starts.
        System.setProperty("yht.baseUrl", StubServer.start())
        mApplication = RuntimeEnvironment.getApplication()
        startKoin { modules(appModule) }
        // signed in as admin (1001): the token the server stand-in knows
        Settings.Account.token = "people-test"
        Settings.Account.userId = "1001"
        Settings.Account.clientId = "43"
        // the department last picked, as RyxxFragment first saves the login user's; no parent saved yet: the pickers open at the top
        Settings.Account.deptId = "1"
        Settings.Account.deptName = "示例物业公司"
        StubServer.store.tokens["people-test"] = StubServer.store.table("users").first { it.str("userId") == "1001" }
    }

    /** The activities opened, closed after each test so that their bus observers go with them. */
    private val opened = mutableListOf<ActivityController<*>>()

    /**
     * The controller is recorded before setup(), so tearDown() destroys it even if setup fails.
     */
    private fun <T : Activity> open(controller: ActivityController<T>): T = controller.also { opened += it }.setup().get()

    @After
    fun tearDown() {
        // Each opened activity is paused, stopped and destroyed before Koin and the server are
        // stopped.
        opened.forEach { it.pause().stop().destroy() }
        stopKoin()
        StubServer.stop()
        // the account settings outlive the test (AppContext keeps the first application)
        Preference.clear()
    }

    /**
     * Depth first, it returns the first TextView whose whole text equals the string; unlike
     * findViewsWithText, a partial match does not count.
     */
    private fun find(view: View, text: String): View? = when {
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }

    /** Taps the button of the popup (a dialog in the XPopup stand-in) that shows the text. */
    private fun tapInPopup(text: String) {
        // Idling the main looper runs whatever the click posted before the test goes on.
        find(ShadowDialog.getLatestDialog().window!!.decorView, text)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The device's position as the location stand-in reads it. */
    private fun deviceAt(lat: String, lng: String) {
        // commit() writes synchronously, so the position is stored before the activity reads it.
        mApplication.getSharedPreferences(AMapLocationClient.SETTINGS, Context.MODE_PRIVATE).edit()
            .putString("latitude", lat).putString("longitude", lng).putString("address", "当前位置").commit()
    }

    // the department path of a detail row, as UserDetailActivity opens it
    @Test
    fun theDeptPathOpensAsOneExpandedChain() {
        // state holds the path from the top down, separated by commas; TYPE and DEPTID become the
        // two header texts.
        val intent = Intent(mApplication, ChoiseDeptActivity::class.java)
            .putExtra("TYPE", "张伟").putExtra("DEPTID", "部门1").putExtra("state", "示例物业公司,工程部,工程一班")
        val activity = open(Robolectric.buildActivity(ChoiseDeptActivity::class.java, intent))
        assertEquals("张伟", activity.findViewById<TextView>(R.id.choice_content).text.toString())
        assertEquals("部门1", activity.findViewById<TextView>(R.id.choice_content_title).text.toString())
        val list = activity.findViewById<ListView>(R.id.choice_select)
        val names = (0 until list.adapter.count).map {
            list.adapter.getView(it, null, list).findViewById<TextView>(R.id.tv_name).text.toString()
        }
        // One row per path element, in the order given.
        assertEquals(listOf("示例物业公司", "工程部", "工程一班"), names)
    }

    // the badge's last position from the staff detail, and navigation handed to the maps app
    @Test
    fun theUserLocationIsMarkedAndNavigationGoesToTheMapsApp() {
        deviceAt("39.9000", "116.3900")
        // Registers the maps app's package, so the navigation check finds it installed.
        shadowOf(mApplication.packageManager).installPackage(PackageInfo().apply { packageName = "com.autonavi.minimap" })
        // The model takes longitude before latitude: 116.4012 and 39.9101 come back as the
        // marker's longitude and latitude below.
        val bundle = Bundle().apply { putSerializable("UserLocationModel", UserLocationModel("张伟", "北京路1号", 116.4012, 39.9101)) }
        val intent = Intent(mApplication, UserLocationActivity::class.java).putExtra("TYPE", "YC").putExtra("BUNDLE", bundle)
        val activity = open(Robolectric.buildActivity(UserLocationActivity::class.java, intent))
        val map = activity.findViewById<TextureMapView>(R.id.map).map
        val navigation = activity.findViewById<TextView>(R.id.detail_map_navigation)
        // The navigation text becomes visible only after the marker has been placed.
        until("the marker") { navigation.visibility == View.VISIBLE }
        val marker = map.mapScreenMarkers.single()
        assertEquals("北京路1号", marker.title)
        assertEquals(39.9101, marker.position!!.latitude, 1e-9)
        assertEquals(116.4012, marker.position!!.longitude, 1e-9)

        navigation.performClick()
        tapInPopup("确定")
        val started = shadowOf(activity).nextStartedActivity
        // The intent goes straight to the maps app's package.
        assertEquals("com.autonavi.minimap", started.`package`)
        val uri = started.data!!
        // The start is the device's position: 39.9000 comes out as 39.9. The destination is the
        // user's latitude and address.
        assertEquals("39.9", uri.getQueryParameter("slat"))
        assertEquals("39.9101", uri.getQueryParameter("dlat"))
        assertEquals("北京路1号", uri.getQueryParameter("dname"))
    }

    // the badge position from an inspection record: the auditor, the badge punch and the work areas
    @Test
    fun anInspectionLocationShowsBothPositionsAndEachArea() {
        deviceAt("39.9000", "116.3900")
        // The first string is split on "|" into pieces of "lng,lat" points joined by ";": two
        // pieces of three points, then one single point. The other two strings are the auditor's
        // and the badge's positions.
        val model = LocationModel(
            "116.1,39.1;116.2,39.1;116.2,39.2|116.3,39.3;116.4,39.3;116.4,39.4|116.5,39.5",
            "116.40,39.91", "116.41,39.92"
        )
        val bundle = Bundle().apply { putSerializable("MODEL", model) }
        val intent = Intent(mApplication, UserLocationActivity::class.java).putExtra("TYPE", "YC").putExtra("BUNDLE", bundle)
        val activity = open(Robolectric.buildActivity(UserLocationActivity::class.java, intent))
        val map = activity.findViewById<TextureMapView>(R.id.map).map
        until("the markers") { map.mapScreenMarkers.size == 2 }
        // The auditor's marker comes first, then the badge's.
        assertEquals(listOf("稽核人位置", "督查对象工牌位置"), map.mapScreenMarkers.map { it.title })
        // a piece without ";" is a single point, not an area
        assertEquals(2, map.polygons.size)
        // navigation is offered only for a user's location
        assertEquals(View.GONE, activity.findViewById<View>(R.id.detail_map_navigation).visibility)
    }

    @Test
    fun navigationWithoutTheMapsAppOnlyWarns() {
        deviceAt("39.9000", "116.3900")
        val bundle = Bundle().apply { putSerializable("UserLocationModel", UserLocationModel("张伟", "北京路1号", 116.4012, 39.9101)) }
        val intent = Intent(mApplication, UserLocationActivity::class.java).putExtra("BUNDLE", bundle)
        val activity = open(Robolectric.buildActivity(UserLocationActivity::class.java, intent))
        val navigation = activity.findViewById<TextView>(R.id.detail_map_navigation)
        until("the marker") { navigation.visibility == View.VISIBLE }
        navigation.performClick()
        tapInPopup("确定")
        assertEquals("请先安装高德地图", ShadowToast.getTextOfLatestToast())
        assertEquals(null, shadowOf(activity).nextStartedActivity)
    }

    /**
     * Hosts the fragment in a bare activity; commitNow() makes requireView() usable right away.
     */
    private fun zygj(fragment: ZygjFragment): AppCompatActivity {
        val activity = open(Robolectric.buildActivity(AppCompatActivity::class.java))
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return activity
    }

    // the track, preset from the attendance correction: that day's track of the shift is drawn and replayed
    @Test
    fun aPresetTrackQueryDrawsTheStoredDayAndReplaysIt() {
        // The model presets the department, the date 20261201, user 1003 and a shift, so the query
        // runs without any picking.
        val fragment = ZygjFragment.newInstance(QureyGjModel("1", "20261201", "1003", "张伟", "早班"))
        zygj(fragment)
        val view = fragment.requireView()
        // the date the screen was sent with stays
        assertEquals("2026-12-01", view.findViewById<TextView>(R.id.gjcx_choice_date).text.toString())
        val map = view.findViewById<TextureMapView>(R.id.map).map
        until("the track") { map.polylines.isNotEmpty() }
        val track = map.polylines.single().points
        // The stored track for that day: six points, the first at 39.9092 N and 116.3995 E, plus
        // one four-cornered area.
        assertEquals(6, track.size)
        assertEquals(39.9092, track.first().latitude, 1e-9)
        assertEquals(116.3995, track.first().longitude, 1e-9)
        assertEquals(4, map.polygons.single().points.size)
        val play = view.findViewById<View>(R.id.play_btn)
        assertEquals(View.VISIBLE, play.visibility)

        // Once replay starts, the pause button is shown.
        play.performClick()
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.pause_btn).visibility)
        // the replay marker starts at the first point of the track
        until("the replay marker") { map.mapScreenMarkers.isNotEmpty() }
    }

    // each query replaces the last one's track, area and replay, and the camera takes in every point of the track
    @Test
    fun eachTrackQueryReplacesTheLastOne() {
        // 12-02: a single point reported; 12-03: scheduled, none reported
        StubServer.store.table("tracks").add(JsonObject().apply {
            // A track of one point for 12-02, with longitude and latitude given as strings.
            addProperty("userId", "1003"); addProperty("shiftId", 1); addProperty("date", "20261202")
            add("points", JsonParser.parseString("""[["116.41", "39.92"]]"""))
        })
        // A schedule for 12-03 with no track, so that query finds the shift but no points.
        StubServer.store.table("schedules").add(JsonObject().apply {
            addProperty("id", 99); addProperty("deptId", 4); addProperty("shiftId", 1); addProperty("stationId", 1)
            addProperty("date", "20261203"); addProperty("userId", "1003")
        })
        val fragment = ZygjFragment.newInstance(QureyGjModel("1", "20261201", "1003", "张伟", "早班"))
        zygj(fragment)
        val view = fragment.requireView()
        val map = view.findViewById<TextureMapView>(R.id.map).map
        until("the track") { map.polylines.isNotEmpty() }
        // the middle of 39.9092..39.9111 north and 116.3995..116.4024 east
        assertEquals(39.91015, map.cameraPosition.target!!.latitude, 1e-9)
        assertEquals(116.40095, map.cameraPosition.target!!.longitude, 1e-9)

        // Months are zero-based in updateDate, so 11 is December. The shift dialog is awaited as
        // the latest dialog that is no longer the date picker.
        fun queryDay(day: Int) {
            view.findViewById<View>(R.id.gjcx_choice_date).performClick()
            (ShadowDialog.getLatestDialog() as DatePickerDialog).apply { updateDate(2026, 11, day) }.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            view.findViewById<View>(R.id.gjcx_choice_bc_llt).performClick()
            until("the shifts") { ShadowDialog.getLatestDialog() !is DatePickerDialog }
            tapInPopup("早班")
            view.findViewById<View>(R.id.zygj_qurry_btn).performClick()
        }
        queryDay(2)
        // One point still makes a polyline of one point, and the camera centres on it at 39.92 N
        // and 116.41 E.
        until("the one-point track") { map.polylines.single().points.size == 1 }
        // Still one area: the new query's area replaces the old one rather than adding to it.
        assertEquals(1, map.polygons.size)
        assertEquals(LatLng(39.92, 116.41), map.cameraPosition.target)

        queryDay(3)
        // With no points the polyline is removed, while the area and the camera stay where the
        // last track left them.
        until("the day without a track") { map.polylines.isEmpty() }
        assertEquals(1, map.polygons.size)
        assertEquals(LatLng(39.92, 116.41), map.cameraPosition.target)
        // nothing is left to replay
        view.findViewById<View>(R.id.play_btn).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The replay puts no marker on the map.
        assertEquals(emptyList<Any>(), map.mapScreenMarkers)
    }

    @Test
    fun theTrackQueryNeedsAPersonThenAShift() {
        // Without arguments no person or shift is preset, so the query must refuse.
        val fragment = ZygjFragment()
        zygj(fragment)
        val view = fragment.requireView()
        view.findViewById<View>(R.id.zygj_qurry_btn).performClick()
        assertEquals("请先选择人员", ShadowToast.getTextOfLatestToast())

        // the person picked in SelectActivity arrives on "banci"
        LiveEventBus.get().with("banci", DataEvent::class.java).post(DataEvent("USERS", listOf("1003-张伟")))
        // The bus delivers on the main looper, so it is idled before the person's name is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("张伟", view.findViewById<TextView>(R.id.gjcx_choice_user).text.toString())
        view.findViewById<View>(R.id.zygj_qurry_btn).performClick()
        assertEquals("请先选择班次", ShadowToast.getTextOfLatestToast())
    }

    /**
     * Each pair becomes a string extra on the picker's intent.
     */
    private fun select(vararg extras: Pair<String, String>): SelectActivity {
        val intent = Intent(mApplication, SelectActivity::class.java)
        extras.forEach { intent.putExtra(it.first, it.second) }
        return open(Robolectric.buildActivity(SelectActivity::class.java, intent))
    }

    /** Opens the company and ticks 工程部 (with 工程一班 below it: 李明 and 张伟); returns the people's list. */
    private fun tickEngineering(activity: SelectActivity): RecyclerView {
        val depts = activity.findViewById<RecyclerView>(R.id.dept_recycler)
        until("the top departments") { depts.adapter!!.itemCount > 0 }
        // Tapping the company row opens its level, and the first row there is then ticked.
        depts.getChildAt(0).performClick()
        until("the level below") { rows(depts, R.id.tv_name).size == 2 }
        depts.getChildAt(0).findViewById<View>(R.id.cb).performClick()
        val users = activity.findViewById<RecyclerView>(R.id.user_recycler)
        // Ticking the department lists its people, two here.
        until("the department's people") { users.adapter!!.itemCount == 2 }
        return users
    }

    // the department picker (RyxxFragment, DljkFragment, NewKqActivity ... open it with TYPE "DEPT")
    @Test
    fun pickingADepartmentPostsItOnDeptState() {
        Settings.Account.lastScope = ""
        var picked: DeptStateEvent? = null
        // Collects whatever the picker posts on "dept_state".
        LiveEventBus.get().with("dept_state", DeptStateEvent::class.java).observeForever { picked = it }
        val activity = select("TYPE" to "DEPT", "DEPTID" to "0")
        val depts = activity.findViewById<RecyclerView>(R.id.dept_recycler)
        until("the top departments") { depts.adapter!!.itemCount > 0 }
        // Rows read "name\t(count)": the company has five people.
        assertEquals(listOf("示例物业公司\t(5)"), rows(depts, R.id.tv_name))

        // a department with children opens its level, with a breadcrumb
        depts.getChildAt(0).performClick()
        until("the level below") { rows(depts, R.id.tv_name) == listOf("工程部\t(2)", "保洁部\t(2)") }
        assertEquals(listOf("示例物业公司"), rows(activity.findViewById(R.id.top_content_recycler), R.id.top_dept_name))

        depts.getChildAt(0).findViewById<View>(R.id.cb).performClick()
        activity.findViewById<View>(R.id.select_btn).performClick()
        until("the pick") { picked != null }
        assertEquals("工程部", picked!!.item.name)
        // The picked department has id "2", and its parent id is 1, the company.
        assertEquals("2", picked!!.item.detpId)
        assertEquals(1, picked!!.item.pid)
    }

    // the person picker (ZygjFragment, XxtzFragment, AddWxRecordFragment ... open it with TYPE "select_user")
    @Test
    fun pickingAPersonPostsIdAndNameOnBanci() {
        Settings.Account.lastScope = ""
        var picked: DataEvent? = null
        LiveEventBus.get().with("banci", DataEvent::class.java).observeForever { picked = it }
        val activity = select("TYPE" to "select_user", "DEPTID" to "POSITION")
        val users = tickEngineering(activity)
        // sorted by pinyin: Li Ming, Zhang Wei
        assertEquals(listOf("李明", "张伟"), rows(users, R.id.user_item_name))

        // The second row after sorting, user 1003.
        users.getChildAt(1).performClick()
        activity.findViewById<View>(R.id.select_btn).performClick()
        until("the pick") { picked != null }
        assertEquals("USERS", picked!!.type)
        // The person comes back as one "id-name" string, the same form pickUser posts in the
        // schedule tests.
        assertEquals(listOf("1003-张伟"), picked!!.dataList)
    }

    @Test
    fun aSearchAfterTickingTheLastPersonDropsTheTick() {
        Settings.Account.lastScope = ""
        val activity = select("TYPE" to "select_user")
        val users = tickEngineering(activity)
        // Ticks the second person; the search then leaves only the other person listed, and the
        // tick does not survive it.
        layOut(users).getChildAt(1).performClick()
        activity.findViewById<SearchView>(R.id.top_content_searchView).setQuery("李", false)
        until("the search") { rows(users, R.id.user_item_name) == listOf("李明") }
        activity.findViewById<View>(R.id.select_btn).performClick()
        // Nothing is ticked any more, so confirming is refused.
        assertEquals("请选择人员", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun thePickersRefuseAnEmptyChoiceAndSearchByInitials() {
        Settings.Account.lastScope = ""
        val activity = select("TYPE" to "DEPT")
        val depts = activity.findViewById<RecyclerView>(R.id.dept_recycler)
        until("the top departments") { depts.adapter!!.itemCount > 0 }
        // Confirming with nothing ticked is refused with a toast.
        activity.findViewById<View>(R.id.select_btn).performClick()
        assertEquals("请选择部门", ShadowToast.getTextOfLatestToast())

        // "gc" are the initials of 工程部 and 工程一班
        activity.findViewById<androidx.appcompat.widget.SearchView>(R.id.top_content_searchView).setQuery("gc", false)
        // The search by initials reaches a nested department too: both matches are returned, each
        // with its people count.
        assertEquals(listOf("工程部\t(2)", "工程一班\t(2)"), rows(depts, R.id.tv_name))
    }

    private fun text(activity: AppCompatActivity, id: Int) = activity.findViewById<TextView>(id).text.toString()

    // HomeActivity TYPE=RYXX hosts RyxxFragment; the list of the saved department, then by department and by search
    @Test
    fun theDirectoryFiltersByDepartmentAndBySearch() {
        val activity = open(Robolectric.buildActivity(AppCompatActivity::class.java))
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, RyxxFragment()).commitNow()
        // Two fragments in the activity's manager means the list fragment has been added next to
        // RyxxFragment.
        until("the list") { activity.supportFragmentManager.fragments.size == 2 }
        val list = activity.supportFragmentManager.fragments.filterIsInstance<RyItemFragment>().single()
        fun names() = list.mListData.map { it.name }
        until("the company's people") { names().size == 5 }
        assertEquals("示例物业公司", text(activity, R.id.dept_choice))

        // What the department picker would post: RyxxFragment reloads the list for department 4
        // and saves it as the last one picked.
        LiveEventBus.get().with("dept_state", DeptStateEvent::class.java).post(DeptStateEvent(DeptItem(4, 2, "工程一班", "4", "工一")))
        until("the team's people") { names() == listOf("李明", "张伟") }
        assertEquals("工程一班", text(activity, R.id.dept_choice))
        // the picked department is kept for the next time
        assertEquals("4", Settings.Account.deptId)
        // layOut() makes the rows exist, so their count and clicks can be checked.
        val rows = layOut(list.requireView().findViewById(R.id.mRecyclerView))
        assertEquals(2, rows.childCount)

        activity.findViewById<SearchView>(R.id.ryxx_top_content_searchView).setQuery("张", false)
        until("the search") { names() == listOf("张伟") }

        // a row opens the staff detail
        layOut(rows).getChildAt(0).performClick()
        val detail = shadowOf(activity).nextStartedActivity
        assertEquals(UserDetailActivity::class.java.name, detail.component!!.className)
        // The row passes the person's id and collection state to the detail.
        assertEquals("1003", detail.getStringExtra("user_id"))
        assertEquals("未采集", detail.getStringExtra("collectState"))
    }

    @Test
    fun theDirectoryStateFilterKeepsOnlyThatState() {
        val activity = open(Robolectric.buildActivity(AppCompatActivity::class.java))
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, RyxxFragment()).commitNow()
        until("the list") { activity.supportFragmentManager.fragments.size == 2 }
        val list = activity.supportFragmentManager.fragments.filterIsInstance<RyItemFragment>().single()
        until("the company's people") { list.mListData.size == 5 }
        // RyxxFragment posts the state code of the popup's choice
        LiveEventBus.get().with("CHANGE").post("LZ")
        until("the former staff") { list.mListData.map { it.name } == listOf("赵磊") }
    }

    // the detail of a person with a badge and a shift today
    @Test
    fun theDetailShowsTheUserTheBadgeAndTheShifts() {
        // A schedule for today, so the detail has one shift to show for user 1003.
        StubServer.store.table("schedules").add(JsonObject().apply {
            addProperty("id", 99); addProperty("deptId", 4); addProperty("shiftId", 1); addProperty("stationId", 1)
            addProperty("date", SimpleDateFormat("yyyyMMdd").format(Date())); addProperty("userId", "1003")
        })
        val intent = Intent(mApplication, UserDetailActivity::class.java).putExtra("user_id", "1003").putExtra("collectState", "未采集")
        val activity = open(Robolectric.buildActivity(UserDetailActivity::class.java, intent))
        until("the user") { text(activity, R.id.user_name) == "张伟" }
        assertEquals("正常", text(activity, R.id.user_state))
        assertEquals("工程一班", text(activity, R.id.user_dept))
        assertEquals("13800000003", text(activity, R.id.user_phone))
        val root = activity.findViewById<View>(R.id.detail_back_rela).rootView
        // The badge's address is searched for anywhere on screen, since it arrives after the
        // user's own fields.
        until("the badge") { find(root, "A4:C1:38:00:00:03") != null }
        assertEquals(true, find(root, "在线") != null && find(root, "15%") != null)
        val shifts = activity.findViewById<RecyclerView>(R.id.user_shift_detail_recycler)
        until("the shift") { shifts.visibility == View.VISIBLE && layOut(shifts).childCount == 1 }
        val shift = shifts.getChildAt(0)
        // A shift row reads "shift\t(start-end\t)" together with the station name.
        assertEquals(true, find(shift, "早班\t(08:00-16:00\t)") != null && find(shift, "一号岗") != null)
        // the last shift shows where the badge was, as reverse-geocoded
        assertEquals(View.VISIBLE, shift.findViewById<View>(R.id.user_shift_detail_item_location).visibility)
        // The reverse-geocoded address appears later than the row, so it is awaited.
        until("the address") { find(layOut(shifts).getChildAt(0), "39.91,116.4") != null }

        // the department row opens its path
        val depts = layOut(activity.findViewById(R.id.user_detail_recycler))
        // The department row opens the path screen with the same extras the first test passes by
        // hand.
        depts.getChildAt(0).performClick()
        val path = shadowOf(activity).nextStartedActivity
        assertEquals(ChoiseDeptActivity::class.java.name, path.component!!.className)
        assertEquals("部门1", path.getStringExtra("DEPTID"))
        assertEquals("示例物业公司,工程部,工程一班", path.getStringExtra("state"))

        // dialling asks first
        activity.findViewById<View>(R.id.user_phone_call).performClick()
        // Dialling starts only after the popup is confirmed, and then as ACTION_DIAL with a tel:
        // URI.
        tapInPopup("确定")
        val dial = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:13800000003", dial.data.toString())

        // without a face photo the avatar opens the face capture for this person
        activity.findViewById<View>(R.id.user_logo).performClick()
        val face = shadowOf(activity).nextStartedActivity
        assertEquals(FaceActivity::class.java.name, face.component!!.className)
        assertEquals("1003", face.getStringExtra("user_id"))
        // The face capture opens with camera set to false for this person.
        assertEquals(false, face.getBooleanExtra("camera", true))
    }

    @Test
    fun aPersonWithoutBadgeOrShiftShowsTheEmptyShiftRow() {
        // User 1005 has neither a badge nor a schedule, and no collectState extra is passed.
        val intent = Intent(mApplication, UserDetailActivity::class.java).putExtra("user_id", "1005")
        val activity = open(Robolectric.buildActivity(UserDetailActivity::class.java, intent))
        until("the user") { text(activity, R.id.user_name) == "赵磊" }
        // not 在职: the state itself
        assertEquals("离职", text(activity, R.id.user_state))
        // The empty-shift row is shown while the shift list stays hidden.
        until("the shifts") { activity.findViewById<View>(R.id.user_shift_detail_detail).visibility == View.VISIBLE }
        assertEquals(View.GONE, activity.findViewById<View>(R.id.user_shift_detail_recycler).visibility)
    }

    // the full profile, opened from the detail's "more" with TYPE = the user id
    @Test
    fun theProfileShowsThePersonAndDialsTheFamily() {
        // TYPE carries the user id, here 1003.
        val intent = Intent(mApplication, UserInfoActivity::class.java).putExtra("TYPE", "1003")
        val activity = open(Robolectric.buildActivity(UserInfoActivity::class.java, intent))
        until("the profile") { text(activity, R.id.user_phone) == "13800000003" }
        val root = activity.findViewById<View>(R.id.detail_back_rela).rootView
        listOf("张伟", "男", "1990-03-03", "A003", "110101199003030033", "zw@example.com", "zw", "张强").forEach {
            // The missing text is the failure message, so a failing check names the field it could
            // not find.
            assertEquals(it, true, find(root, it) != null)
        }
        assertEquals("13900000003", text(activity, R.id.user_familyPhone))
        activity.findViewById<View>(R.id.user_info_family_phone_call).performClick()
        tapInPopup("确定")
        // As with the user's own phone, the family number is dialled only after the popup is
        // confirmed.
        assertEquals("tel:13900000003", shadowOf(activity).nextStartedActivity.data.toString())
    }
}
