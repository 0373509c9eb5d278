/*
 * Builds a fresh in-memory AppDataBase for each test and checks that every DAO reads back what it
 * wrote. This includes the order its list queries return and the filter of each single-key lookup.
 */
package com.unicom.yuhetian.data.db

import android.app.Application
import androidx.room.Room
import com.unicom.yuhetian.data.db.dept.Dept
import com.unicom.yuhetian.data.db.examine.Examine
import com.unicom.yuhetian.data.db.examine.ExamineDetail
import com.unicom.yuhetian.data.db.examine.ExamineRecord
import com.unicom.yuhetian.data.db.noticce.Notice
import com.unicom.yuhetian.data.db.user.User
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppDataBaseTest {

    /**
     * In memory, so no rows survive from one test to the next. It is closed in close() after each
     * test.
     */
    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDataBase::class.java).build()

    @After
    fun close() = db.close()

    @Test
    fun eachTableAnswersItsDaoQuery() = runBlocking {
        db.userDao.insertAll(user(false, "u1"), user(true, "u2"))
        // Of the two users only u2 is built with the first flag true, and getLoginUser returns
        // that one.
        assertEquals("u2", db.userDao.getLoginUser().userId)

        db.noticeDao.insertAll(notice("20240101"), notice("20240301"))
        // getAll returns the notices newest createTime first: 20240301 comes before 20240101,
        // although they were inserted the other way round.
        assertEquals(listOf("20240301", "20240101"), db.noticeDao.getAll().map { it.createTime })
        // The helper puts the same time string into two fields, so looking up "20240101" finds the
        // older notice.
        assertEquals("20240101", db.noticeDao.getNotice("20240101")?.createTime)

        db.examineDao.insert(Examine("e1", "e1", null, null, null, null, null, null, null, null, null, null))
        assertEquals(listOf("e1"), db.examineDao.getAll().map { it.id })

        db.examineDetailDao.insertExamineDetail(ExamineDetail("log9", "log9", "{}"))
        assertEquals("{}", db.examineDetailDao.getExamineDetailJson("log9")?.detailJson)

        // every offline face check is kept, newest first
        db.examineRecordDao.insertExamineRecord(ExamineRecord("l1", "a.jpg").apply { createTime = 1 })
        db.examineRecordDao.insertExamineRecord(ExamineRecord("l2", "b.jpg").apply { createTime = 2 })
        // Order follows the createTime set after construction: 2 sorts ahead of 1, so l2 comes
        // back before l1.
        assertEquals(listOf("l2", "l1"), db.examineRecordDao.getAllRecord().map { it.logId })

        db.deptDao.insert(arrayOf(Dept(1, "1", "root", "0", "R", true, "0"), Dept(2, "2", "child", "1", "C", false, "0")))
        // Only the dept whose fourth argument is "1" matches getDeptByPid("1"). root, whose fourth
        // argument is "0", is left out.
        assertEquals(listOf("child"), db.deptDao.getDeptByPid("1").map { it.name })
    }

    private fun user(login: Boolean, id: String) =
        User(login, id, "n", "c", "", "", "", "", "", "", "", "", "", "", "", "")

    private fun notice(time: String) =
        Notice(null, time, "u", "ch", "A", "t", "d", "{}", "01", "N", "0", time, "c", "i", "s")
}
