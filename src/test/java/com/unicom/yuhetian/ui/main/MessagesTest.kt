/*
 * Exercises MsgEventViewMode and UserViewModel against the stub server, using the app's own DAOs
 * and retrofit instance. Each scenario logs in as admin, sends a notification to user 1003 through
 * pushMsg, and then logs in as that worker through resetLogin. It then inspects the worker's
 * message list, read flags and message-centre unread counts. Every LiveData answer and every login
 * is awaited by idling the main looper, with a 10-second limit.
 */
package com.unicom.yuhetian.ui.main

import android.app.Application
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import com.unicom.yuhetian.R
import com.unicom.yuhetian.constants.Settings
import com.unicom.yuhetian.data.db.deptDao
import com.unicom.yuhetian.data.db.examineDao
import com.unicom.yuhetian.data.db.examineDetailDao
import com.unicom.yuhetian.data.db.examineRecordDao
import com.unicom.yuhetian.data.db.noticeDao
import com.unicom.yuhetian.data.db.userDao
import com.unicom.yuhetian.data.http.retrofit
import com.unicom.yuhetian.mApplication
import com.unicom.yuhetian.stub.server.StubServer
import com.unicom.yuhetian.ui.login.api.UserApi
import com.unicom.yuhetian.ui.login.model.UserViewModel
import com.unicom.yuhetian.ui.login.repository.UserRepository
import com.unicom.yuhetian.ui.main.api.MainApi
import com.unicom.yuhetian.ui.main.entity.MsgIconData
import com.unicom.yuhetian.ui.main.model.MsgEventViewMode
import com.unicom.yuhetian.ui.main.repository.MainRepository
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.UUID

/**
 * The messages' view models against the server stand-in: what a notification sent to a person does in that
 * person's lists and message centre.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MessagesTest {
    private lateinit var owner: FragmentActivity
    private lateinit var msgs: MsgEventViewMode
    private lateinit var users: UserViewModel

    @Before
    fun setUp() {
        System.setProperty("yht.baseUrl", StubServer.start())
        mApplication = RuntimeEnvironment.getApplication()
        // A bare FragmentActivity built through setup() is passed wherever resetLogin and
        // uploadMsgState take an owner.
        owner = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        msgs = MsgEventViewMode(MainRepository(retrofit.create(MainApi::class.java), userDao, noticeDao, retrofit.create(UserApi::class.java)))
        users = UserViewModel(UserRepository(retrofit.create(UserApi::class.java), userDao, examineDao, examineDetailDao, examineRecordDao, deptDao))
    }

    @After
    fun stop() = StubServer.stop()

    /**
     * Attaches a forever-observer and fails with "no answer" after 10 seconds, rather than
     * throwing on a null value.
     */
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

    /** The app's silent re-login (MsgEventViewMode.resetLogin) with the stored credentials. */
    private fun login(userName: String, password: String, userId: String) {
        Settings.Account.userName = userName
        Settings.Account.password = password
        Settings.Account.clientId = "43"
        msgs.resetLogin(owner)
        val end = System.currentTimeMillis() + 10_000
        // resetLogin's outcome is watched through Settings.Account.userId, which must become the
        // expected id. The check fails with "no login" after 10 seconds.
        while (Settings.Account.userId != userId) {
            check(System.currentTimeMillis() < end) { "no login" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
    }

    /** Sends a notification as admin to the worker (1003), as XxtzFragment does; returns its title. */
    private fun sendToWorker(content: String = "内容"): String {
        login("admin", "admin123", "1001")
        // A random six-character suffix makes each title unique, so one message can be picked out
        // even after several sends.
        val title = "通知" + UUID.randomUUID().toString().take(6)
        // pushMsg answers with a raw body whose JSON code must be 200 before the worker logs in.
        assertEquals(200, JSONObject(users.pushMsg(title, content, "1003").await().string()).getInt("code"))
        login("worker", "worker123", "1003")
        return title
    }

    private fun center(): List<MsgIconData> =
        msgs.updateMsgCenterData(listOf("月加班工时", "消息通知"), listOf("07", "10"), listOf(R.mipmap.icon_msg_7, R.mipmap.icon_msg_10)).await()

    @Test
    fun aSentNotificationIsListedUnderItsTypeForItsRecipientAndReadOnceMarked() {
        val title = sendToWorker("明日停水")
        // type chooses which message type getDataList(1) fetches; 10 is the type the centre labels
        // 消息通知.
        msgs.type = "10"
        val sent = msgs.getDataList(1).await().single { it.title == title }
        assertEquals("明日停水", sent.content)
        // state is false while the message is unread.
        assertFalse(sent.state)
        // the item's customContent carries the id that the tap opens
        assertEquals(sent.id.toString(), JSONObject(sent.description).getString("id"))

        // The returned body is closed at once; only the call's effect is checked.
        msgs.uploadMsgIdState(sent.id.toString()).await().close()
        // After every type-10 message is marked read, the same item reports state true, and it is
        // not listed under type 01.
        assertTrue(msgs.uploadMsgState(owner, "10").await())
        assertTrue(msgs.getDataList(1).await().single { it.title == title }.state)
        msgs.type = "01"
        assertTrue(msgs.getDataList(1).await().none { it.title == title })
    }

    @Test
    fun theCenterCountsUnreadMessagesPerTypeAndMarkingAllReadWithNoTypeClearsEveryType() {
        sendToWorker("第一条")
        sendToWorker("最新一条")
        val (overtime, notices) = center()
        // Two sends give type 10 an unread count of 2, with the newer text as its content. Type 07
        // got nothing, so its count is 0 and its content is the no-messages text.
        assertEquals(2, notices.stateCount)
        assertEquals("最新一条", notices.content)
        assertEquals(0, overtime.stateCount)
        assertEquals("暂无最新消息", overtime.content)

        // "" means every type of R.array.msg_type_id
        assertTrue(msgs.uploadMsgState(owner, "").await())
        // After the all-types mark, the notices' count drops from 2 to 0.
        assertEquals(0, center()[1].stateCount)
    }
}
