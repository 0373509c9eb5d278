/*
 * Stores one examine detail as a raw JSON string keyed by uid. The id property maps to the logId
 * column.
 */
package com.unicom.yuhetian.data.db.examine

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.unicom.yuhetian.data.db.TableName

@Entity(tableName = TableName.examineDetail)
data class ExamineDetail(
    @PrimaryKey @ColumnInfo(name = "uid") var uid: String, //自定义主键
    @ColumnInfo(name = "logId") val id: String?,
    @ColumnInfo(name = "detailJson") val detailJson: String?
) {
    override fun toString(): String {
        return "ExamineDetail(uid='$uid', id='$id', detailJson='$detailJson')"
    }
}
