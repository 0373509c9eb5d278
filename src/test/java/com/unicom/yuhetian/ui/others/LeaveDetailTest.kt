package com.unicom.yuhetian.ui.others

import android.content.Intent
import android.view.View
import com.unicom.yuhetian.R
import com.unicom.yuhetian.stub.server.StubServer
import com.unicom.yuhetian.ui.login.model.UserViewModel
import com.unicom.yuhetian.ui.others.acts.QjWorkDetailActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import java.text.SimpleDateFormat
import java.util.Date

// Leave against the stand-in server: the records tab, applying, the detail and its approval.
@RunWith(RobolectricTestRunner::class)
class LeaveDetailTest {
    /**
     * Today as yyyyMMdd; times are built by appending HHmmss, so "${day}080000" is 08:00 today.
     */
    private val day = SimpleDateFormat("yyyyMMdd").format(Date())

    @Before
    fun start() {
        System.setProperty("yht.baseUrl", StubServer.start())
    }

    @After
    fun stop() {
        // Koin is stopped so that the next test can start it again.
        stopKoin()
        StubServer.stop()
    }

    /** The worker applies for his own leave through the app's view model; returns its id. */
    private fun workersLeave(): String {
        login("worker", "worker123")
        // await() lets the server store the leave before its id is read on the next line.
        GlobalContext.get().koin.get<UserViewModel>()
            .addLeaveApply("1003", "家中有事", emptyList(), "${day}080000", "${day}120000", "4", "2").await()
        // last() takes the row just added; its "logId" is the id the detail screen asks for.
        return StubServer.store.table("leaves").last()["logId"].asString
    }

    /** QjWorkDetailActivity as a record row or a type-01 message opens it: TYPE the id, DEPTID the audit flag. */
    private fun detail(logId: String, isAudit: String) = Robolectric.buildActivity(QjWorkDetailActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), QjWorkDetailActivity::class.java).putExtra("TYPE", logId).putExtra("DEPTID", isAudit)
    ).setup().get()

    @Test
    fun anApproverAgreesAndTheLeaveGoesOnToTheNextApprover() {
        val logId = workersLeave()
        login("leader", "leader123")
        // "Y" as DEPTID opens the screen as an approver, which should show the audit panel checked
        // below.
        val screen = detail(logId, "Y")
        await { texts(screen.window.decorView).contains("请假事由：家中有事") }
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.qj_work_audit_llt).visibility)
        assertTrue(texts(screen.window.decorView).contains("待审批"))

        screen.findViewById<View>(R.id.qj_work_agree).performClick()
        await { ShadowToast.getTextOfLatestToast() == "审批成功" }
        val leave = StubServer.store.table("leaves").single()
        assertEquals("P", leave["state"].asString)
        // Index 1 is the second entry of the leave's examineList.
        assertEquals("S", leave.getAsJsonArray("examineList")[1].asJsonObject["state"].asString)
    }
}
