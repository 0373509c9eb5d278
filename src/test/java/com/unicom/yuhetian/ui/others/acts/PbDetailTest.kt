/*
 * Seeds two schedules rows in StubServer and opens PbDetailActivity for user 1003 on 20240610,
 * using the extras that PbInfoItemFragment passes. The test waits for the list to show both
 * shifts, then deletes one through its row's clear button. It reads the server's schedules table
 * directly to check that the delete reached the server. The @After method stops the server and
 * Koin so the next test starts both afresh.
 */
package com.unicom.yuhetian.ui.others.acts

import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.unicom.yuhetian.R
import com.unicom.yuhetian.stub.server.StubServer
import com.unicom.yuhetian.stub.server.str
import com.unicom.yuhetian.ui.others.AreaTests
import com.unicom.yuhetian.ui.others.await
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// One person's schedule on a day, opened as PbInfoItemFragment opens it, against the server stand-in.
// A phone's height, so that the list has room below the month calendar.
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h740dp")
class PbDetailTest {

    @Before
    fun signIn() {
        AreaTests.signIn("leader")
    }

    @After
    fun stop() {
        StubServer.stop()
        stopKoin()
    }

    @Test
    fun daysShiftsListedAndDeletedOnTheScreen() {
        // The two rows differ only in id, shift and station (1 and 2) and share user, department
        // and date, so the list should hold exactly two entries.
        for (shift in 1..2) StubServer.store.table("schedules") += JsonObject().apply {
            addProperty("id", shift)
            addProperty("deptId", 4)
            addProperty("shiftId", shift)
            addProperty("stationId", shift)
            addProperty("date", "20240610")
            addProperty("userId", "1003")
        }
        val screen = Robolectric.buildActivity(PbDetailActivity::class.java, Intent().putExtra("user_id", "1003")
            .putExtra("user_name", "张伟").putExtra("DEPTNAME", "工程一班").putExtra("DATE", "20240610")).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.pb_detail_recycler)
        // Reads the titles of the rows currently laid out; await re-runs it until the asynchronous
        // server reply has been turned into rows.
        fun titles() = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.pb_detail_title).text.toString() }
        await { titles() == listOf("早班", "晚班") }
        // The face logo shows the first character of the user_name extra.
        assertEquals("张", screen.findViewById<TextView>(R.id.pb_detail_face_logo).text.toString())

        // Clearing the first row (shift 1) must leave only shift 2, both on screen and in the
        // server's table.
        list.getChildAt(0).findViewById<android.view.View>(R.id.pb_detail_clear_btn).performClick()
        await { titles() == listOf("晚班") }
        assertEquals(listOf("2"), StubServer.store.table("schedules").map { it.str("shiftId") })
    }
}
