/*
 * Declares the Room database schema, which has six entity tables at schema version 1 and exports
 * no schema file. It has one abstract DAO property per table, and Room's generated subclass
 * implements each of them.
 */
package com.unicom.yuhetian.data.db

import androidx.room.Database
import androidx.room.RoomDatabase
import com.unicom.yuhetian.data.db.dept.Dept
import com.unicom.yuhetian.data.db.examine.Examine
import com.unicom.yuhetian.data.db.examine.ExamineDetail
import com.unicom.yuhetian.data.db.examine.ExamineRecord
import com.unicom.yuhetian.data.db.noticce.Notice
import com.unicom.yuhetian.data.db.user.User
import com.unicom.yuhetian.data.db.dept.dao.DeptDao
import com.unicom.yuhetian.data.db.examine.dao.ExamineDao
import com.unicom.yuhetian.data.db.examine.dao.ExamineDetailDao
import com.unicom.yuhetian.data.db.examine.dao.ExamineRecordDao
import com.unicom.yuhetian.data.db.noticce.dao.NoticeDao
import com.unicom.yuhetian.data.db.user.dao.UserDao

/**
 * A change to any entity's columns needs a higher version number here. The builder in Room.kt
 * registers no migrations.
 */
@Database(entities = [User::class, Notice::class, Examine::class, ExamineDetail::class, ExamineRecord::class, Dept::class], version = 1, exportSchema = false)
abstract class AppDataBase : RoomDatabase() {

    abstract val userDao: UserDao

    abstract val noticeDao: NoticeDao

    abstract val examineDao: ExamineDao

    abstract val examineDetailDao: ExamineDetailDao

    abstract val examineRecordDao: ExamineRecordDao

    abstract val deptDao:DeptDao
}
