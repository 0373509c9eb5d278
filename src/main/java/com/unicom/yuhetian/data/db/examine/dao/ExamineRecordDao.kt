/*
 * Room access to examine_record rows through suspend calls; reads come back newest createTime
 * first, and deletes take specific rows or clear everything.
 */
package com.unicom.yuhetian.data.db.examine.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy.REPLACE
import androidx.room.Query
import com.unicom.yuhetian.data.db.examine.ExamineRecord

@Dao
interface ExamineRecordDao {

    @Query("SELECT * FROM examine_record  order by createTime desc")
    suspend fun getAllRecord(): List<ExamineRecord>

    /**
     * With REPLACE, a record whose primary key already exists overwrites the stored row instead of
     * failing the insert.
     */
    @Insert(onConflict = REPLACE)
    suspend fun insertExamineRecord(vararg examineRecord: ExamineRecord)

    @Delete
    suspend fun deleteExamineRecord(vararg examineRecord: ExamineRecord)

    @Query("DELETE FROM examine_record")
    suspend fun deleteAll()
}
