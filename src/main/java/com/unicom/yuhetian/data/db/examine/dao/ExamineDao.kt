/*
 * Room data access for the tb_examine table, with suspend calls that read every row, insert or
 * delete given rows, and empty the table.
 */
package com.unicom.yuhetian.data.db.examine.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import com.unicom.yuhetian.data.db.examine.Examine

@Dao
interface ExamineDao {

    @Query("SELECT * FROM tb_examine ")
   suspend fun getAll(): List<Examine>

    @Insert
    suspend fun insert(vararg user: Examine)

   @Delete
   suspend fun delete(vararg user: Examine)

    @Query("DELETE FROM tb_examine")
    suspend fun deleteAll()

}
