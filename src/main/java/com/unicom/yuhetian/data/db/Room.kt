/*
 * Builds one database instance for the whole app at top level. Each DAO is exposed as a
 * package-level value, so callers reach tables without touching the builder.
 */
package com.unicom.yuhetian.data.db

import androidx.room.Room
import com.unicom.yuhetian.AppContext
import com.unicom.yuhetian.data.db.dept.dao.DeptDao
import com.unicom.yuhetian.data.db.examine.dao.ExamineDao
import com.unicom.yuhetian.data.db.examine.dao.ExamineDetailDao
import com.unicom.yuhetian.data.db.examine.dao.ExamineRecordDao
import com.unicom.yuhetian.data.db.noticce.dao.NoticeDao
import com.unicom.yuhetian.data.db.user.dao.UserDao

private const val DB_NAME = "YHT_DB"

/**
 * This runs on the first read of any value in this file, so AppContext must be ready by then.
 */
val room: AppDataBase = Room.databaseBuilder(
    AppContext,
    AppDataBase::class.java,
    DB_NAME
).build()


val userDao: UserDao = room.userDao

val noticeDao: NoticeDao = room.noticeDao

val examineDao: ExamineDao = room.examineDao

val examineDetailDao: ExamineDetailDao = room.examineDetailDao

val examineRecordDao: ExamineRecordDao = room.examineRecordDao

val deptDao: DeptDao = room.deptDao
