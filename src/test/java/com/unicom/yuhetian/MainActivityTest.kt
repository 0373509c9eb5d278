/*
 * Robolectric tests of MainActivity and the screens it opens, run against StubServer after
 * loggedIn. They cover the role-based menu grid, the unfinished dashboard tiles, the Me tab,
 * logout through settings with the remember and auto-login flags set, recovery from an expired
 * token, the notice ticker and messages tab, push notification clicks, and one form validation
 * message. Tiles are found by their text through texts() from the base class. clickText searches a
 * view tree depth-first for a TextView with exactly the given text.
 */
package com.unicom.yuhetian

import android.content.Intent
import android.view.View
import android.widget.TextSwitcher
import com.unicom.yuhetian.stub.server.StubServer
import com.unicom.yuhetian.stub.server.addMessage
import com.unicom.yuhetian.stub.server.user
import com.unicom.yuhetian.ui.main.frags.MsgFragment
import org.robolectric.RuntimeEnvironment
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.unicom.yuhetian.constants.Settings
import com.unicom.yuhetian.data.db.noticeDao
import com.unicom.yuhetian.data.db.userDao
import com.unicom.yuhetian.ui.login.LoginActivity
import com.unicom.yuhetian.ui.main.MainActivity
import com.unicom.yuhetian.ui.others.HomeActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MainActivityTest : StartTestBase() {

    /**
     * Signs in through loggedIn, then builds MainActivity and idles once so its startup loads can
     * finish.
     */
    private fun main(userName: String, password: String): MainActivity {
        loggedIn(userName, password)
        return Robolectric.buildActivity(MainActivity::class.java).setup().get().also { idle() }
    }

    /**
     * Lists only the tiles currently attached as children, so a tile scrolled out of view would be
     * missing.
     */
    private fun tiles(activity: MainActivity, recycler: Int) =
        activity.findViewById<RecyclerView>(recycler).let { r -> (0 until r.childCount).map { r.getChildAt(it) } }

    /**
     * Taps the first tile whose texts contain the name; first() throws if no tile does.
     */
    private fun tap(activity: MainActivity, recycler: Int, name: String) =
        tiles(activity, recycler).first { name in texts(it) }.performClick()

    @Test
    fun theGridHoldsTheMenuOfTheUsersRoles() {
        val activity = main("leader", "leader123")
        // The leader's scheduling grid holds exactly these three tiles in this order.
        assertEquals(listOf("排班", "临时排班", "项目增援"), tiles(activity, R.id.home_item_pb_recycler).flatMap { texts(it) })
        // the dashboards are the administrator's only, so their section hides
        assertEquals(View.GONE, activity.findViewById<View>(R.id.home_item_jygl_llt).visibility)
        tap(activity, R.id.home_item_pb_recycler, "临时排班")
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(HomeActivity::class.java.name, next.component!!.className)
        // The temporary-shift tile must open HomeActivity with TYPE set to LSJB.
        assertEquals("LSJB", next.getStringExtra("TYPE"))
    }

    @Test
    fun dashboardTilesAreNotDevelopedYet() {
        val activity = main("admin", "admin123")
        assertEquals(listOf("作业看板", "成本看板", "考勤看板"), tiles(activity, R.id.home_item_jygl_recycler).flatMap { texts(it) })
        tap(activity, R.id.home_item_jygl_recycler, "成本看板")
        // A tile with no screen behind it shows a toast instead of opening anything.
        assertEquals("暂未开发", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun meShowsTheStoredUser() {
        val activity = main("leader", "leader123")
        activity.findViewById<RadioButton>(R.id.frag_me).performClick()
        idle()
        val shown = texts(activity.findViewById(R.id.frag_container))
        // The joined text is passed as the assertion message, so a failure shows what the Me tab
        // actually displayed.
        assertTrue(shown.toString(), "李明" in shown && "电话：13800000002" in shown)
    }

    @Test
    fun logoutFromSettingsClearsTheUserAndReturnsToLogin() {
        // 记住账号 and 自动登录 ticked at sign-in
        Settings.Account.apply { remember = true; auto = true; userName = "leader"; password = "leader123" }
        val activity = main("leader", "leader123")
        activity.findViewById<RadioButton>(R.id.frag_me).performClick()
        idle()
        activity.findViewById<View>(R.id.me_setting).performClick()
        // Settings is opened for a result, so that result has to be fed back to MainActivity by
        // hand with receiveResult.
        val toSettings = shadowOf(activity).nextStartedActivityForResult
        val settings = Robolectric.buildActivity(HomeActivity::class.java, toSettings.intent).setup().get()
        idle()
        settings.findViewById<View>(R.id.setting_logout).performClick()
        idle()
        val confirm = ShadowDialog.getLatestDialog().window!!.decorView
        assertTrue("确定退出登录吗?" in texts(confirm))
        clickText(confirm, "确定")
        idle()
        assertTrue(settings.isFinishing)
        // After a confirmed logout, settings finishes with result code 120, and that same code is
        // then delivered to MainActivity.
        assertEquals(120, shadowOf(settings).resultCode)
        shadowOf(activity).receiveResult(toSettings.intent, 120, null)
        idle()
        assertTrue(runBlocking { userDao.getAll() }.isEmpty())
        // Logout must both empty the user table and clear the stored token.
        assertEquals("", Settings.Account.token)
        val toLogin = shadowOf(activity).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, toLogin.component!!.className)
        // the login screen keeps the account and both boxes, and signs in again by itself
        val login = Robolectric.buildActivity(LoginActivity::class.java, toLogin).setup().get()
        assertEquals("leader", login.findViewById<TextView>(R.id.mUserNameEditText).text.toString())
        assertTrue(login.findViewById<CheckBox>(R.id.login_auto_check).isChecked && login.findViewById<CheckBox>(R.id.login_zh_check).isChecked)
        // With auto-login still set, idling lets the login screen sign in again and open
        // MainActivity without a tap.
        idle(3000)
        assertEquals(MainActivity::class.java.name, shadowOf(login).nextStartedActivity.component!!.className)
    }

    @Test
    fun anExpiredTokenSendsTheUserBackToLogin() {
        loggedIn("leader", "leader123")
        // An unrecognized token makes MainActivity's startup requests fail, which must clear the
        // stored user and start LoginActivity.
        Settings.Account.token = "expired"
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        assertTrue(runBlocking { userDao.getAll() }.isEmpty())
        assertEquals(LoginActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    // the home ticker shows the notices the server holds for the user
    @Test
    fun theTickerShowsTheUsersNotices() {
        val store = StubServer.store
        // The message is stored before main() signs in, so the first load of the home screen
        // already sees it.
        store.addMessage(store.user("1002"), "01", "请假", "张伟的请假待审批", null, store.user("1001"))
        val activity = main("leader", "leader123")
        val shown = (activity.findViewById<TextSwitcher>(R.id.home_ts).currentView as TextView).text.toString()
        assertTrue(shown, shown.startsWith("[请假] 张伟的请假待审批"))
        // the stored notice keeps its issuer as issuer only
        val notice = runBlocking { noticeDao.getAll() }.single { it.title == "请假" }
        assertEquals(listOf("1001", null), listOf(notice.issueUserId, notice.msgSubType))
        // the messages tab shows the centre with the newest text of the type
        activity.findViewById<RadioButton>(R.id.frag_msg).performClick()
        idle()
        // The whole window is searched, because the message centre is inside the fragment shown
        // after the tab switch.
        assertTrue("张伟的请假待审批" in texts(activity.window.decorView))
    }

    // a tapped push notification opens the messages of its type
    @Test
    fun aPushClickOpensTheMessagesOfItsType() {
        loggedIn("leader", "leader123")
        val app = RuntimeEnvironment.getApplication()
        // Sent as the push service's notification-click broadcast, limited to this package, with
        // the message type carried as JSON in custom_content.
        app.sendBroadcast(Intent("com.baidu.android.pushservice.action.notification.CLICK").setPackage(app.packageName)
            .putExtra("title", "请假").putExtra("description", "张伟的请假待审批").putExtra("custom_content", """{"msgType":"01"}"""))
        idle()
        val open = shadowOf(app).nextStartedActivity
        // The click must open HomeActivity in MSG_TYPE mode, with the message type passed as
        // MSG_CODE.
        assertEquals(listOf(HomeActivity::class.java.name, "MSG_TYPE", "01"), listOf(open.component!!.className, open.getStringExtra("TYPE"), open.getStringExtra("MSG_CODE")))
        val home = Robolectric.buildActivity(HomeActivity::class.java, open).setup().get().also { idle() }
        // For that mode, HomeActivity must place a MsgFragment in its container.
        assertTrue(home.supportFragmentManager.findFragmentById(R.id.home_container) is MsgFragment)
    }

    @Test
    fun aPushClickWithoutAMessageTypeOpensNothing() {
        loggedIn("leader", "leader123")
        val app = RuntimeEnvironment.getApplication()
        app.sendBroadcast(Intent("com.baidu.android.pushservice.action.notification.CLICK").setPackage(app.packageName)
            .putExtra("title", "请假").putExtra("description", "张伟的请假待审批").putExtra("custom_content", "{}"))
        idle()
        assertNull(shadowOf(app).nextStartedActivity)
    }

    // sending a notification without a title stops with the app's message
    @Test
    fun sendingWithoutATitleShowsTheAppsMessage() {
        loggedIn("admin", "admin123")
        // XXTZ mode opens the send-notification form. Submitting it with the title empty must stop
        // at the title check.
        val home = Robolectric.buildActivity(HomeActivity::class.java, Intent(RuntimeEnvironment.getApplication(), HomeActivity::class.java).putExtra("TYPE", "XXTZ")).setup().get().also { idle() }
        home.findViewById<View>(R.id.xxtz_submit).performClick()
        assertEquals("请先填写标题", ShadowToast.getTextOfLatestToast())
    }

    /**
     * Depth-first search that clicks the first TextView whose text equals the given string; any()
     * stops at the first true, so later matches are not clicked.
     */
    private fun clickText(view: View, text: String): Boolean = when {
        view is TextView && view.text == text -> view.performClick()
        view is ViewGroup -> (0 until view.childCount).any { clickText(view.getChildAt(it), text) }
        else -> false
    }
}
