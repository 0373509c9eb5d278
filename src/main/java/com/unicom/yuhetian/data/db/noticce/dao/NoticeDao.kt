/*
 * Room access to notices: list newest createTime first, look one up by createTime, insert
 * replacing on key conflict, or clear all.
 */
package com.unicom.yuhetian.data.db.noticce.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy.REPLACE
import androidx.room.Query
import com.unicom.yuhetian.data.db.noticce.Notice

@Dao
interface NoticeDao {

    @Query("SELECT * FROM notice Order By createTime DESC")
    suspend fun getAll(): List<Notice>

    /**
     * The single string makes IN an exact match; no match gives null, several give one row.
     */
    @Query("SELECT * FROM notice WHERE createTime IN (:createTime)")
    suspend fun getNotice(createTime: String): Notice?

    @Insert(onConflict = REPLACE)
    suspend fun insertAll(vararg user: Notice)

    @Query("DELETE FROM notice")
    suspend fun deleteAll()

}
