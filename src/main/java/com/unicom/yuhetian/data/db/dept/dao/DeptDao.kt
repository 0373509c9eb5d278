/*
 * Suspending access to the department table: bulk insert and delete, lookup by id, children by
 * parentId, full listing and a full wipe.
 */
package com.unicom.yuhetian.data.db.dept.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import com.unicom.yuhetian.data.db.TableName
import com.unicom.yuhetian.data.db.dept.Dept

@Dao
interface DeptDao {
    /**
     * Uses Room's default ABORT conflict strategy, so a uid clash fails the whole array insert.
     */
    @Insert
    suspend fun insert(dept: Array<Dept>)

    /**
     * If ids are duplicated, this returns only one matching row; it returns null when nothing
     * matches.
     */
    @Query("SELECT * FROM ${TableName.dept} where id = :id Limit 1")
    suspend fun getDeptById(id: String): Dept?

    @Query("SELECT * FROM ${TableName.dept} where parentId = :parentId")
    suspend fun getDeptByPid(parentId: String):List<Dept>


    @Query("SELECT * FROM ${TableName.dept}")
    suspend fun getAll(): List<Dept>

    /**
     * Matches rows by the uid primary key only, so the passed objects need uid set.
     */
    @Delete
    suspend fun delete(dept: Array<Dept>)

    @Query("DELETE  FROM ${TableName.dept}")
    suspend fun deleteAll()
}
