package com.unicom.yuhetian.data.db

import androidx.room.RoomDatabase
import com.unicom.yuhetian.data.db.dept.dao.DeptDao
import com.unicom.yuhetian.data.db.examine.dao.ExamineDao
import com.unicom.yuhetian.data.db.examine.dao.ExamineDetailDao
import com.unicom.yuhetian.data.db.examine.dao.ExamineRecordDao
import com.unicom.yuhetian.data.db.noticce.dao.NoticeDao
import com.unicom.yuhetian.data.db.user.dao.UserDao

/**
 * Room supplies the implementation of each abstract DAO property below; every DAO shares this one
 * database.
 */
abstract class AppDataBase : RoomDatabase() {

    abstract val userDao: UserDao

    abstract val noticeDao: NoticeDao

    abstract val examineDao: ExamineDao

    abstract val examineDetailDao: ExamineDetailDao

    abstract val examineRecordDao: ExamineRecordDao

    abstract val deptDao:DeptDao
}
