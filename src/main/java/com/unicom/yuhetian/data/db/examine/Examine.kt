/*
 * Row type for the examine table. It is keyed by a caller-supplied string uid rather than by the
 * nullable id column.
 */
package com.unicom.yuhetian.data.db.examine

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.unicom.yuhetian.data.db.TableName

@Entity(tableName = TableName.examine)
data class Examine(
    @PrimaryKey @ColumnInfo(name = "uid") var uid: String, //自定义主键
    @ColumnInfo(name = "id") val id: String?,
    @ColumnInfo(name = "createTime") val createTime: String?,
    @ColumnInfo(name = "endTime") val endTime: String?,
    @ColumnInfo(name = "receiveUserName") var receiveUserName: String?,
    @ColumnInfo(name = "deptName") var deptName: String?,
    @ColumnInfo(name = "finishState") var finishState: String?,
    @ColumnInfo(name = "taskState") var taskState: String?,
    @ColumnInfo(name = "overall") var overall: String?,
    @ColumnInfo(name = "finishNum") var finishNum: String?,
    @ColumnInfo(name = "type") var type: String?,
    @ColumnInfo(name = "userRollName") var userRollName: String?
) {
    override fun toString(): String {
        return "Examine(uid=$uid, id='$id', createTime='$createTime', endTime='$endTime', receiveUserName='$receiveUserName', deptName='$deptName', finishState='$finishState', taskState='$taskState', overall='$overall', finishNum='$finishNum', type='$type', userRollName='$userRollName')"
    }
}
