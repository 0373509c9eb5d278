/*
 * Table names kept in one place for the database code.
 */
package com.unicom.yuhetian.data.db

//数据库表名
object TableName {
    const val dept = "tb_dept"
    const val examine = "tb_examine"
    const val examineDetail = "examine_detail"
    const val examineRecord = "examine_record"
}
