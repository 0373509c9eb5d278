/*
 * Room entity for the userinfo table holding a user's profile and login flag; uid lives outside
 * the constructor, so Room assigns it while data-class equality, hashCode and copy ignore it.
 */
package com.unicom.yuhetian.data.db.user

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "userinfo")
data class User(
    @ColumnInfo(name = "is_login") val isLogin: Boolean,
    val userId: String,
    val name: String,
    val userCode: String,
    val idCard: String,
    val faceState: String,
    val logo: String,
    val faceLogo: String,
    val position: String,
    val phone: String,
    val state: String,
    val workState: String,
    val roleName: String,
    val roleId: String,
    val deptName: String,
    val deptId:String

) {
    @PrimaryKey(autoGenerate = true)
    var uid: Int? = null

    /**
     * Includes uid, which the generated toString would omit since uid is not a constructor
     * property.
     */
    override fun toString(): String {
        return "User(isLogin=$isLogin, userId='$userId', name='$name', userCode='$userCode', idCard='$idCard', " +
                "faceState='$faceState', logo='$logo', faceLogo='$faceLogo', position='$position', phone='$phone', " +
                "state='$state', workState='$workState', roleName='$roleName', roleId='$roleId', " +
                "deptName='$deptName', deptId='$deptId', uid=$uid)"
    }
}
