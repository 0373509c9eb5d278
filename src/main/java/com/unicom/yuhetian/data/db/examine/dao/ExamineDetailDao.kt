/*
 * Room access to examine_detail rows, which are fetched singly by logId, added, deleted
 * individually or all cleared through suspend calls.
 */
package com.unicom.yuhetian.data.db.examine.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import com.unicom.yuhetian.data.db.examine.ExamineDetail

@Dao
interface ExamineDetailDao {
    @Insert
  suspend  fun insertExamineDetail(vararg examineDetail: ExamineDetail)

    @Query  ("SELECT * FROM examine_detail Where logId=:logId ")
    /**
     * Returns null when no row has the given logId.
     */
    suspend fun getExamineDetailJson(logId:String): ExamineDetail?

    @Delete
    suspend    fun deleteExamineDetail(vararg examineDetail: ExamineDetail)

    @Query ("delete from examine_detail")
    suspend fun deleteAllExamineDetail()
}
