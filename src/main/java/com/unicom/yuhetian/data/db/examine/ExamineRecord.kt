/*
 * Row type for the examine record table, pairing a logId with a face image path. uid and
 * createTime are set outside the constructor.
 */
package com.unicom.yuhetian.data.db.examine

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.unicom.yuhetian.data.db.TableName

@Entity(tableName = TableName.examineRecord)
data class ExamineRecord(
    @ColumnInfo(name = "logId") val logId: String?,
    @ColumnInfo(name = "facePath") val facePath: String?
) {
    /**
     * Room still maps this body property. Left null, it lets SQLite assign the next id on insert.
     */
    @ColumnInfo(name = "uid")
    @PrimaryKey(autoGenerate = true)
    var uid: Int? = null

    /**
     * Defaults to the time the object is constructed, not the time it is inserted. Room overwrites
     * it with the stored value when reading rows.
     */
    @ColumnInfo(name = "createTime")
    var createTime: Long = System.currentTimeMillis()

    override fun toString(): String {
        return "ExamineRecord(uid='$uid', logId='$logId', facePath='$facePath')"
    }
}
