/*
 * Room queries over the userinfo table: fetch the logged-in user or every row, insert rows, and
 * delete given rows or all of them.
 */
package com.unicom.yuhetian.data.db.user.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query

import com.unicom.yuhetian.data.db.user.User

@Dao
interface UserDao {

    /**
     * LIMIT 1 returns only the first matching row if several are flagged.
     */
    @Query("SELECT * FROM userinfo WHERE is_login = :state LIMIT 1")
    suspend fun getLoginUser(state: Boolean = true): User

    @Query("SELECT * FROM userinfo")
    suspend fun getAll(): List<User>

    @Insert
    suspend fun insertAll(vararg user: User)

    @Delete
    suspend fun delete(vararg user: User)

    @Query("DELETE FROM userinfo")
    suspend fun deleteAll()
}
