/*
 * Row type for the department table. The parentId column holds another department's id, and
 * DeptDao uses it to fetch child departments.
 */
package com.unicom.yuhetian.data.db.dept

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.unicom.yuhetian.data.db.TableName

@Entity(tableName = TableName.dept)
data class Dept(
    @PrimaryKey
    var uid: Int? = null,
    @ColumnInfo(name = "id")
    val id: String,
    @ColumnInfo(name = "name")
    val name: String,
    @ColumnInfo(name = "parentId")
    val parentId: String,
    @ColumnInfo(name = "abbreviation")
    val abbreviation: String,
    @ColumnInfo(name = "flag")
    val flag: Boolean,
    @ColumnInfo(name = "num")
    val num: String
) {
    override fun toString(): String {
        return "Dept(uid=$uid, id='$id', name='$name', parentId='$parentId', abbreviation='$abbreviation', flag=$flag, num='$num')"
    }
}
